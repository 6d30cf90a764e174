/*
 * Handles a tap on a placeholder list item in ConfigurarUrlFragment: after a premium gate, it
 * rebuilds fragment.rawParams from every row of the user parameter grid, adds the tapped
 * placeholder, and asks the fragment to refresh. Each entry has the form name=value=flag.
 */
package app.premium.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.PreferenceStore;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;
import app.google.sheets.ExportParams;
import app.google.sheets.ResourceText;

public final class ParamItemClickListener implements AdapterView.OnItemClickListener {
    public final ConfigurarUrlFragment fragment;

    public ParamItemClickListener(ConfigurarUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // true means access is blocked, and then the tap changes nothing.
        boolean blocked = fragment.checkPremiumAccess();
        if (blocked) {
            return;
        }

        // position indexes ExportParams.PLACEHOLDERS, so the list order must match that array.
        String placeHolder = ExportParams.PLACEHOLDERS[position];

        try {
            // The username and password placeholders are refused with a dialog while their stored
            // values are empty.
            if ("(%nombreUsuario%)".equals(placeHolder) && PreferenceStore.getPreference("userPref_userNameAuthPref").equals("")) {
                DialogUtils.showErrorDialog(fragment.homeActivity, ResourceText.getString(R.string.information), ResourceText.getString(R.string.parametro_no_definido));
                return;
            } else if ("(%contrasenaUsuario%)".equals(placeHolder) && PreferenceStore.getPreference("userPref_passwordAuthPref").equals("")) {
                DialogUtils.showErrorDialog(fragment.homeActivity, ResourceText.getString(R.string.information), ResourceText.getString(R.string.parametro_no_definido));
                return;
            }
            // The list is cleared and rebuilt from the grid's current text. Each grid child must
            // be a RelativeLayout whose first child is a LinearLayout holding a name EditText, a
            // tag EditText and a value TextView; any other structure throws and the catch below
            // ends the handler.
            fragment.rawParams.clear();
            for (int index = 0; index < fragment.userParamsGrid.getChildCount(); index++) {
                LinearLayout llRow = (LinearLayout) ((RelativeLayout) fragment.userParamsGrid.getChildAt(index)).getChildAt(0);
                EditText nameEditText = (EditText) llRow.getChildAt(0);
                EditText tagEditText = (EditText) llRow.getChildAt(1);
                TextView tvValue = (TextView) llRow.getChildAt(2);
                String value = tvValue.getText().toString();
                String paramSpinner;
                // A row with a real value gives for example "id=42=0"; a blank, single-space or
                // valueLabel value takes the tag text instead with flag 1, as in "id=tag=1".
                if (!value.isEmpty() && !value.equals(" ") && !value.equals(fragment.valueLabel)) {
                    paramSpinner = nameEditText.getText().toString().trim() + "=" + tvValue.getText().toString().trim() + "=0";
                    fragment.rawParams.add(paramSpinner);
                } else {
                    paramSpinner = nameEditText.getText().toString().trim() + "=" + tagEditText.getText().toString().trim() + "=1";
                    fragment.rawParams.add(paramSpinner);
                }
            }
            if (placeHolder == "") {
                // The placeholder is added with an empty name, for example "=(%nombreUsuario%)=0".
                fragment.rawParams.add("=" + placeHolder + "=1");
            } else {
                fragment.rawParams.add("=" + placeHolder + "=0");
            }
            fragment.refreshParamList();
            // The list is refreshed first, then the adapter is told that its data changed.
            fragment.paramAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
