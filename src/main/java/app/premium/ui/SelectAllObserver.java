/*
 * Keeps the select button label of AdminLocalDataFragment in step with its adapter. On each data
 * change, a non-empty stored list of selected ids shows the deselect-all text, and an empty one
 * shows the select-all text.
 */
package app.premium.ui;

import android.database.DataSetObserver;

import app.util.UserPreferences;
import se.galvitro.app.cedula.R;
import app.google.sheets.ResourceText;

public final class SelectAllObserver extends DataSetObserver {
    public final AdminLocalDataFragment owner;

    public SelectAllObserver(AdminLocalDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        super.onChanged();

        if (!UserPreferences.getListIdSelected().equals("")) {
            owner.selectButton.setText(ResourceText.getString(R.string.admin_datos_locales_btn_deselect_all));
        } else {
            owner.selectButton.setText(ResourceText.getString(R.string.admin_datos_locales_btn_select_all));
        }
    }
}
