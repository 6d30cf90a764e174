/*
 * Runs when the user accepts the new-device prompt that LoginResponseHandler shows for AUM09. It
 * shows a progress message, then sends a basic-auth request to the device-change mail endpoint
 * with the credentials from the failed login. DeactivatedAccountResponseHandler handles the reply
 * for the same LoginFragment.
 */
package app.premium.ui;

import android.content.DialogInterface;

import app.util.ApiClient;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.LoginCredentials;
import se.galvitro.app.cedula.R;
import app.google.sheets.ResourceText;

public final class SendDeviceChangeMailListener implements DialogInterface.OnClickListener {
    public final LoginCredentials credentials;
    /**
     * Used only to reach the LoginFragment that started the login.
     */
    public final LoginResponseHandler owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {


        LoginFragment loginFragment = this.owner.owner;
        DialogUtils.showProgressDialogWithMessage(loginFragment.homeActivity, ResourceText.getString(R.string.LoginFragment_mensaje_confirmacion));
        HomeActivity homeActivity = loginFragment.homeActivity2;
        LoginCredentials loginCredentials = this.credentials;
        DeactivatedAccountResponseHandler deactivatedAccountResponseHandler = new DeactivatedAccountResponseHandler(loginFragment);
        // Reusing the credentials from the failed login means the mail request authenticates the
        // same way the login attempt did.
        ApiClient.getWithBasicAuth(loginCredentials, homeActivity, "https://api.premium.example/AppPremium/API/v1/sendDeviceIdChangeMail", deactivatedAccountResponseHandler);
    }

    public SendDeviceChangeMailListener(LoginResponseHandler loginResponseHandler, LoginCredentials loginCredentials) {
        this.owner = loginResponseHandler;
        this.credentials = loginCredentials;
    }
}
