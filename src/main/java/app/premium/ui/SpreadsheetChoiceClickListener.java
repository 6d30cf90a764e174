/*
 * Applies a choice from a single-choice dialog to UrlConfigFragment's method. It stores the text
 * in owner.method, shows it in methodView, records the index in selection[0] (an array shared with
 * the caller) and dismisses the dialog.
 */
package app.premium.ui;

import android.content.DialogInterface;

public final class SpreadsheetChoiceClickListener implements DialogInterface.OnClickListener {
    public final int[] selection;
    public final CharSequence[] choices;
    public final UrlConfigFragment owner;

    public SpreadsheetChoiceClickListener(UrlConfigFragment owner, CharSequence[] choices, int[] selection) {
        this.owner = owner;
        this.choices = choices;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.method = choices[which].toString();
        owner.methodView.setText(owner.method);
        selection[0] = which;
        dialog.dismiss();
    }
}
