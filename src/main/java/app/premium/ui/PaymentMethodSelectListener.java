/*
 * Applies the item picked in a single-choice dialog to ConfigurarUrlFragment's protocol and its
 * label, then closes the dialog.
 */
package app.premium.ui;

import android.content.DialogInterface;

public final class PaymentMethodSelectListener implements DialogInterface.OnClickListener {

    /**
     * One-element array, so the position written here is seen by any other holder of the same
     * array.
     */
    public final int[] selectedIndex;
    public final CharSequence[] methodNames;
    public final ConfigurarUrlFragment host;

    public PaymentMethodSelectListener(ConfigurarUrlFragment host, CharSequence[] methodNames, int[] selectedIndex) {
        this.host = host;
        this.methodNames = methodNames;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.protocol = methodNames[which].toString();
        host.protocolView.setText(host.protocol);
        selectedIndex[0] = which;
        dialog.dismiss();
    }

}
