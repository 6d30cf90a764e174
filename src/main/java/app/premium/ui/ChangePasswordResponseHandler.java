/*
 * Handles the server reply to a change-password request made from ChangePasswordFragment. Both
 * callbacks close the progress dialog first. onFailure maps the error code to an action: TKM01
 * saves the premium preferences and logs out, ACM04 reports a wrong current password, ACM07
 * reports a problem with the new password, and AUM12 shows a deactivated-account dialog whose
 * button logs out. Any other code only dismisses the progress dialog. onSuccess logs an analytics
 * event and shows a confirmation dialog that MultiActionDialogListener handles.
 */
package app.premium.ui;

import androidx.appcompat.app.AppCompatActivity;

import cz.msebera.android.httpclient.Header;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.MultiActionDialogListener;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;

public final class ChangePasswordResponseHandler extends ApiResponseHandler {
    /**
     * DialogClickListener also reads this field to reach the activity when the user acknowledges
     * the deactivated-account dialog.
     */
    public final ChangePasswordFragment fragment;

    @Override
    public final void onFailure(int statusCode, Header[] headers, String errorCode) {
        DialogUtils.dismissProgressDialog();
        // errorCode must not be null, because equals is called on it directly.
        boolean invalidToken = errorCode.equals("TKM01");
        ChangePasswordFragment changePasswordFragment = this.fragment;
        if (invalidToken) {
            changePasswordFragment.homeActivity.savePremiumPreferencesAndLogout();
        } else if (errorCode.equals("ACM04")) {
            HomeActivity homeActivity = changePasswordFragment.homeActivity;
            DialogUtils.showErrorDialogWithListener(homeActivity, homeActivity.getString(R.string.CambiarDeviceDialog_cambiar_error), changePasswordFragment.homeActivity.getString(R.string.CambiarEmailFragment_error_contrasena_actual), null);
        } else if (errorCode.equals("ACM07")) {
            AppCompatActivity appCompatActivity = changePasswordFragment.homeActivity;
            DialogUtils.showErrorDialogWithListener(appCompatActivity, appCompatActivity.getResources().getString(R.string.CambiarDeviceDialog_cambiar_error), changePasswordFragment.homeActivity.getResources().getString(R.string.CambiarPassworFragment_error_contrasena_nueva), null);
        } else if (errorCode.equals("AUM12")) {
            // Listener kind 0 makes DialogClickListener treat this handler as its target and log
            // the user out when the button is pressed.
            DialogUtils.showErrorDialogWithListener(changePasswordFragment.homeActivity, ResourceText.getString(R.string.LoginFragment_cuenta_desactivada_titulo), ResourceText.getString(R.string.LoginFragment_cuenta_desactivada_detalle_start) + " soporte@support.example " + ResourceText.getString(R.string.LoginFragment_cuenta_desactivada_detalle_final), new DialogClickListener(this, 0));
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, ApiResponse apiResponse) {
        DialogUtils.dismissProgressDialog();
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logCategorizedEvent("cambio_contrasenia_exitosa_premium", null, "Cambio contrase\u00f1a satisfactoriamente Premium", null);
        ChangePasswordFragment changePasswordFragment = this.fragment;
        AppCompatActivity appCompatActivity = changePasswordFragment.homeActivity;
        // This handler is passed as the target together with kind 2, which picks the action
        // MultiActionDialogListener runs on a button press.
        DialogUtils.showInfoDialog(appCompatActivity, appCompatActivity.getResources().getString(R.string.AdminDatosLocalesFragment_informacion), changePasswordFragment.homeActivity.getResources().getString(R.string.CambiarPassworFragment_success), new MultiActionDialogListener(this, 2));
    }

    public ChangePasswordResponseHandler(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
    }
}
