/*
 * On click, copies the currently selected label into the owning ConfigurarUrlFragment's protocol.
 * It then opens a single-choice dialog preselected at that index, handing the same items and index
 * array to PaymentMethodSelectListener.
 */
package app.premium.ui;

import android.view.View;

import se.galvitro.app.android.actividades.helper.DialogUtils;
import app.google.sheets.ResourceText;
import se.galvitro.app.cedula.R;

public final class ProtocolChoiceListener implements View.OnClickListener {

    public final ConfigurarUrlFragment owner;
    public final CharSequence[] items;
    /**
     * One-element array shared with PaymentMethodSelectListener; entry 0 must be a valid index
     * into items, or onClick throws.
     */
    public final int[] selectedIndex;

    public ProtocolChoiceListener(ConfigurarUrlFragment owner, CharSequence[] items, int[] selectedIndex) {
        this.owner = owner;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(View view) {
        owner.protocol = items[selectedIndex[0]].toString();

        DialogUtils.showSingleChoiceDialog(owner.homeActivity, ResourceText.getString(R.string.protocolo), items,
                new PaymentMethodSelectListener(owner, items, selectedIndex), selectedIndex[0]);
    }
}
