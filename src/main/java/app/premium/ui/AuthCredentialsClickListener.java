/*
 * Reads a user name and password from the two fields beside the clicked button and stores them on
 * the PremiumConfigFragment. It then closes the dialog and saves the fragment's configuration.
 */
package app.premium.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import se.galvitro.app.cedula.R;

public final class AuthCredentialsClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PremiumConfigFragment host;

    public AuthCredentialsClickListener(PremiumConfigFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's parent is assumed to be a LinearLayout holding both fields. If either
        // field is missing or has null text, the host keeps its previous credentials.
        if (v.getParent() != null) {
            LinearLayout linearLayout = (LinearLayout) v.getParent();
            if (linearLayout.findViewById(R.id.editText_nameUserAuth) != null) {
                if (linearLayout.findViewById(R.id.editText_passwordUserAuth) != null) {
                    EditText userName = (EditText) linearLayout
                            .findViewById(R.id.editText_nameUserAuth);
                    EditText userPass = (EditText) linearLayout
                            .findViewById(R.id.editText_passwordUserAuth);
                    if (userName != null && userPass != null) {
                        if (userName.getText() != null && userPass.getText() != null) {
                            host.userName = userName.getText().toString();
                            host.password = userPass.getText().toString();
                        }
                    }
                }
            }
        }
        // Closing and saving happen on every click, even when nothing was copied, and saving uses
        // the host's current storageIndex.
        dialog.dismiss();
        host.saveConfiguration(host.storageIndex);
    }
}
