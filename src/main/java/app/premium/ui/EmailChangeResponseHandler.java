/*
 * Handles the server reply to an email-change request made from CambiarEmailFragment. Both
 * callbacks first dismiss the progress dialog. Success logs an analytics event and shows a message
 * whose button logs the user out. Failure picks a reaction from the returned error code.
 */
package app.premium.ui;

import cz.msebera.android.httpclient.Header;

import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;
import app.google.sheets.ApiResponseHandler;

public final class EmailChangeResponseHandler extends ApiResponseHandler {

    public final CambiarEmailFragment host;

    public EmailChangeResponseHandler(CambiarEmailFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onSuccess(int code, Header[] headers, ApiResponse response) {
        DialogUtils.dismissProgressDialog();
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logCategorizedEvent(
                "cambio_correo_exitoso_premium", null,
                "Cambio de correo satisfactoriamente Premium", null);
        // The dialog's button runs DialogResultClickListener action 0, which saves premium
        // preferences and logs out.
        DialogUtils.showInfoDialog(host.homeActivity,
                host.homeActivity.getResources().getString(R.string.AdminDatosLocalesFragment_informacion),
                host.homeActivity.getResources().getString(R.string.CambiarEmailFragment_success),
                new DialogResultClickListener(this, 0));
    }

    @Override
    public void onFailure(int code, Header[] headers, String errorCode) {
        // errorCode must be non-null because equals is called on it. Codes not listed below only
        // dismiss the progress dialog and show nothing.
        DialogUtils.dismissProgressDialog();

        // For this code the user is logged out at once, with no dialog.
        if (errorCode.equals("TKM01")) {
            host.homeActivity.savePremiumPreferencesAndLogout();
        } else if (errorCode.equals("ACM04")) {
            // ACM04 and ACM05 each show an error dialog with a null listener, so pressing its
            // button triggers no further action.
            DialogUtils.showErrorDialogWithListener(host.homeActivity,
                    host.homeActivity.getResources().getString(R.string.CambiarDeviceDialog_cambiar_error),
                    host.homeActivity.getResources().getString(R.string.CambiarEmailFragment_error_contrasena_actual),
                    null);
        } else if (errorCode.equals("ACM05")) {
            DialogUtils.showErrorDialogWithListener(host.homeActivity,
                    host.homeActivity.getResources().getString(R.string.CambiarDeviceDialog_cambiar_error),
                    host.homeActivity.getResources().getString(R.string.CambiarEmailFragment_error_correo_existe),
                    null);
        } else if (errorCode.equals("AUM12")) {
            // AUM12 builds its message from two resource strings around a support address.
            // Pressing the button logs out through DialogActionClickListener action 0.
            DialogUtils.showErrorDialogWithListener(host.homeActivity,
                    ResourceText.getString(R.string.LoginFragment_cuenta_desactivada_titulo),
                    ResourceText.getString(R.string.LoginFragment_cuenta_desactivada_detalle_start) + " soporte@app.example " + ResourceText.getString(R.string.LoginFragment_cuenta_desactivada_detalle_final),
                    new DialogActionClickListener(this, 0));
        }
    }
}
