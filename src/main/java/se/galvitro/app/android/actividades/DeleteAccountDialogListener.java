/*
 * Handles a dialog click in one of two modes chosen by the action code, with target cast to the
 * type that mode needs. Action 0 treats target as a HomeActivity and asks the server to send an
 * account-deletion email. It builds credentials from the stored email, password and session id,
 * shows a progress message and sends an authenticated GET whose reply goes to
 * DeleteAccountResponseHandler. Any other action treats target as a PurchasePlanFragment,
 * dismisses the dialog and opens the system location settings.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;
import android.content.Intent;

import app.google.sheets.ResourceText;
import app.premium.ui.PurchasePlanFragment;
import app.util.ApiClient;
import app.util.PreferenceStore;
import app.util.SessionIdStore;
import app.util.UserPreferences;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.LoginCredentials;
import se.galvitro.app.cedula.R;

public final class DeleteAccountDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    /**
     * Must be a HomeActivity for action 0 and a PurchasePlanFragment for any other action, or the
     * cast in onClick throws ClassCastException.
     */
    public final Object target;

    public DeleteAccountDialogListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch ( this.action ) {
            case 0 -> {
                // Params: user, passwd and sessionId
                HomeActivity activity = (HomeActivity) target;

                DialogUtils.showProgressDialogWithMessage(activity, ResourceText.getString(R.string.loading));
                DialogUtils.dismissProgressDialog();

                String sessionId = SessionIdStore.getSessionId();
                boolean sendEnabledFlag = UserPreferences.sendEnabledFlag;
                String user = PreferenceStore.getPreference("email");
                String passwd = PreferenceStore.getPreference("password");

                LoginCredentials loginCredentials = new LoginCredentials(user, passwd, sessionId);
                // This progress dialog stays open until DeleteAccountResponseHandler dismisses it
                // on success or failure.
                DialogUtils.showProgressDialogWithMessage(activity, ResourceText.getString(R.string.msg_send_code_delete_account));
                ApiClient.getWithBasicAuth(loginCredentials, activity,
                        "https://premium.app-service.example/PremiumService/API/v3/sendDeleteUserMail",
                        new DeleteAccountResponseHandler(activity));
            }
            default -> {
                PurchasePlanFragment purchasePlanFragment = (PurchasePlanFragment) target;
                dialog.dismiss();
                // Request code 999 lets the activity recognise the return from location settings
                // in its result callback.
                purchasePlanFragment.homeActivity.startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 999);
            }
        }
    }
}
