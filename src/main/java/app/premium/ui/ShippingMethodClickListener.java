/*
 * Opens a single-choice dialog of load methods for ConfigurarUrlFragment, preselecting the entry
 * stored in selectedIndex. The chosen item is applied by ShippingMethodSelectListener, which
 * shares the same array.
 */
package app.premium.ui;

import android.view.View;

import app.google.sheets.ResourceText;

import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;

public final class ShippingMethodClickListener implements View.OnClickListener {

    public final int[] selectedIndex;
    public final CharSequence[] methodNames;
    public final ConfigurarUrlFragment host;

    public ShippingMethodClickListener(ConfigurarUrlFragment host, CharSequence[] methodNames, int[] selectedIndex) {
        this.host = host;
        this.methodNames = methodNames;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(View v) {
        // loadMethod is set from the stored index first, so selectedIndex {1} gives
        // methodNames[1]. It therefore matches the shown choice even if the dialog closes without
        // a pick, and the index must lie within methodNames.
        host.loadMethod = methodNames[selectedIndex[0]].toString();
        DialogUtils.showSingleChoiceDialog(host.homeActivity,
                ResourceText.getString(R.string.metodo_envio), methodNames,
                new ShippingMethodSelectListener(host, methodNames, selectedIndex), selectedIndex[0]);
    }
}
