/*
 * Stores the picked load method on ConfigurarUrlFragment, shows it in methodView, records its
 * position and closes the dialog.
 */
package app.premium.ui;

import android.content.DialogInterface;

public final class ShippingMethodSelectListener implements DialogInterface.OnClickListener {

    public final int[] selectedIndex;
    public final CharSequence[] methodNames;
    public final ConfigurarUrlFragment host;

    public ShippingMethodSelectListener(ConfigurarUrlFragment host, CharSequence[] methodNames, int[] selectedIndex) {
        this.host = host;
        this.methodNames = methodNames;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.loadMethod = methodNames[which].toString();
        host.methodView.setText(host.loadMethod);
        // Writing into the shared one-element array lets ShippingMethodClickListener preselect
        // this item on its next click.
        selectedIndex[0] = which;
        dialog.dismiss();
    }

}
