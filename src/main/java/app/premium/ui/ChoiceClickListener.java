/*
 * Applies a protocol chosen in a single-choice dialog to UrlConfigFragment. It stores the choice's
 * text in owner.protocol, shows it in protocolView, records the index in selection[0] (an array
 * shared with the caller) and dismisses the dialog.
 */
package app.premium.ui;

import android.content.DialogInterface;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int[] selection;
    public final CharSequence[] choices;
    public final UrlConfigFragment owner;

    public ChoiceClickListener(UrlConfigFragment owner, CharSequence[] choices, int[] selection) {
        this.owner = owner;
        this.choices = choices;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.protocol = choices[which].toString();
        owner.protocolView.setText(owner.protocol);
        selection[0] = which;
        dialog.dismiss();
    }
}
