/*
 * Handles a tap on an entry of ExportParams.PLACEHOLDERS. Unless the premium dialog takes the
 * click, the fragment's rawParams is rebuilt from the parameter rows now on screen, and the tapped
 * placeholder is appended as a new entry. The fragment then redraws its list. Every entry is a
 * key=value=flag string.
 */
package app.premium.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.google.sheets.ExportParams;
import app.google.sheets.ResourceText;
import app.util.PreferenceStore;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;

/*
  Click listener for the placeholder list: rebuilds the parameter list and appends the chosen placeholder
 */
public final class ParameterItemClickListener implements AdapterView.OnItemClickListener {
    public final UrlConfigFragment fragment;

    public ParameterItemClickListener(UrlConfigFragment fragment) { this.fragment = fragment; }

    @Override public void onItemClick(AdapterView adapter, View v, int position, long id) {
        UrlConfigFragment f = fragment;
        // When showPremiumDialog returns true, the click ends here with nothing changed.
        if (f.showPremiumDialog()) return;
        String pos = ExportParams.PLACEHOLDERS[position];
        // && binds tighter than ||, so the error shows in two cases: the username placeholder is
        // tapped with no stored username, or the password placeholder is tapped with no stored
        // password.
        try {
            // Check if user section or password section and username or password not entered
            if ("(%nombreUsuario%)".equals(pos) && PreferenceStore.getPreference("userPref_userNameAuthPref").equals("")
                    || "(%contrasenaUsuario%)".equals(pos) && PreferenceStore.getPreference("userPref_passwordAuthPref").equals("")) {
                DialogUtils.showErrorDialog(f.homeActivity, ResourceText.getString(R.string.information),
                        ResourceText.getString(R.string.parametro_no_definido));
            } else {
                ArrayList<String> rawParams = f.rawParams;
                rawParams.clear();
                for (int i = 0; i < f.userParamsList.getChildCount(); i++) {
                    // Each row is a RelativeLayout whose first child is a LinearLayout holding, in
                    // order, the key field, the value field and the value label.
                    LinearLayout row = (LinearLayout) ((RelativeLayout) f.userParamsList.getChildAt(i)).getChildAt(0);
                    EditText etKey = (EditText) row.getChildAt(0);
                    EditText etValue = (EditText) row.getChildAt(1);
                    TextView tvValor = (TextView) row.getChildAt(2);
                    String etext = tvValor.getText().toString();
                    // If the label is empty, a single space or the hint, the typed value is used
                    // with flag 1; otherwise the label text is used with flag 0. For example, key
                    // id with typed value 42 and an empty label gives id=42=1.
                    if (etext.isEmpty() || etext.equals(" ") || etext.equals(f.valueHint)) {
                        rawParams.add(etKey.getText().toString().trim() + "=" + etValue.getText().toString().trim() + "=1");
                    } else {
                        rawParams.add(etKey.getText().toString().trim() + "=" + tvValor.getText().toString().trim() + "=0");
                    }
                }
                // The new entry has an empty key. Tapping (%nombreUsuario%) adds
                // =(%nombreUsuario%)=0, and only an empty placeholder would get flag 1.
                if (pos.equals("")) {
                    rawParams.add("=" + pos + "=1");
                } else {
                    rawParams.add("=" + pos + "=0");
                }
                f.refreshParamList();
                f.paramAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
