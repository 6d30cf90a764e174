/*
 * Handles the server reply to a password-recovery request made from RecoverPasswordFragment. Both
 * callbacks close the progress dialog first. On failure, AUM12 shows a deactivated-account dialog
 * handled by DialogResultClickListener, ACM03 shows a recovery-mail error with no button listener,
 * and any other code shows nothing more. On success it logs an analytics event and shows a
 * confirmation dialog handled by DialogActionClickListener.
 */
package app.premium.ui;

import app.services.AnalyticsTracker;
import cz.msebera.android.httpclient.Header;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;

public final class RecoverPasswordResponseHandler extends ApiResponseHandler {
    public final RecoverPasswordFragment fragment;

    @Override
    public final void onFailure(int statusCode, Header[] headers, String errorCode) {
        DialogUtils.dismissProgressDialog();

        // errorCode must not be null, because equals is called on it directly.
        if (errorCode.equals("AUM12")) {
            HomeActivity homeActivity = this.fragment.homeActivity;
            String title = ResourceText.getString(R.string.LoginFragment_cuenta_desactivada_titulo);
            // The detail text is the start string, then the support address with a space on each
            // side, then the final string.
            StringBuilder append = new StringBuilder().append(ResourceText.getString(R.string.LoginFragment_cuenta_desactivada_detalle_start)).append(" soporte@support.example ");
            String detailFinal = ResourceText.getString(R.string.LoginFragment_cuenta_desactivada_detalle_final);
            // This handler is the target and 2 is the kind passed to DialogResultClickListener for
            // the button press.
            DialogUtils.showInfoDialog(homeActivity, title, append.append(detailFinal).toString(), new DialogResultClickListener(this, 2));
        } else if (errorCode.equals("ACM03")) {
            HomeActivity homeActivity2 = this.fragment.homeActivity;
            DialogUtils.showInfoDialog(homeActivity2, ResourceText.getString(R.string.AdminDatosLocalesFragment_informacion), ResourceText.getString(R.string.RecuperarContrasenaFragment_correo_recuperacion_detalle_error), null);
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, ApiResponse apiResponse) {
        DialogUtils.dismissProgressDialog();
        AnalyticsTracker.logCategorizedEvent("envio_correo_recuperacion_passw_premium", null, "Env\u00edo exitoso correo recuperaci\u00f3n contrase\u00f1a", null);
        HomeActivity homeActivity = this.fragment.homeActivity;
        // This handler is the target and 2 is the kind passed to DialogActionClickListener when
        // the user acknowledges.
        DialogUtils.showInfoDialog(homeActivity, ResourceText.getString(R.string.AdminDatosLocalesFragment_informacion), ResourceText.getString(R.string.RecuperarContrasenaFragment_correo_recuperacion_detalle), new DialogActionClickListener(this, 2));
    }

    public RecoverPasswordResponseHandler(RecoverPasswordFragment recoverPasswordFragment) {
        this.fragment = recoverPasswordFragment;
    }
}
