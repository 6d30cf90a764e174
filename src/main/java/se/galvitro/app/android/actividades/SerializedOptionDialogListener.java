/*
 * On a dialog click, turns the debug flag on and packs the chosen option (serialized) and the
 * parameter string into a Bundle. It passes any selected file Uri on to the application's
 * deepLink. It then replaces the current fragment with a new EscribirCedulaFragment that receives
 * the bundle.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;
import android.os.Bundle;

import app.menu.DialogOption;
import app.util.UserPreferences;
import se.galvitro.app.android.actividades.helper.DialogUtils;

public final class SerializedOptionDialogListener implements DialogInterface.OnClickListener {

    public final AccountFragment owner;
    public final DialogOption option;
    public final String parameter;

    public SerializedOptionDialogListener(String parameter, AccountFragment owner, DialogOption option) {
        this.owner = owner;
        this.option = option;
        this.parameter = parameter;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        UserPreferences.debugEnabledFlag = true;
        Bundle issuePersonParams = new Bundle();
        issuePersonParams.putSerializable("extra_parameter_option", option);
        // The receiving fragment must read the parameter with this same key.
        issuePersonParams.putString("", parameter);

        // Without a selected file, the application's deepLink keeps whatever value it already had.
        if ( owner.selectedFileUri != null ) {
            owner.app.deepLink = owner.selectedFileUri;
        }

        DialogUtils.replaceFragment(owner.homeActivity.getSupportFragmentManager(), new EscribirCedulaFragment(), issuePersonParams);
    }
}
