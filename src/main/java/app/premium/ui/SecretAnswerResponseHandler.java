/*
 * Reacts to the server's verdict on a secret answer for a RecoverEmailFinalFragment. Both
 * callbacks first close the progress dialog opened by SecretAnswerClickListener and then show
 * exactly one dialog. On failure the dialog is chosen by the response code. On success it confirms
 * the recovery and shows the string data returned by the server, and its button is handled by
 * ClickActionListener kind 2.
 */
package app.premium.ui;

import app.services.AnalyticsTracker;
import cz.msebera.android.httpclient.Header;

import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;
import app.listeners.ConfirmDialogListener;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Handler para responder ante la respuesta de la API cuando se valida la respuesta ingresada por el usuario.
 */

public final class SecretAnswerResponseHandler extends ApiResponseHandler {
    public final RecoverEmailFinalFragment fragment;

    public SecretAnswerResponseHandler(RecoverEmailFinalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content) {
        DialogUtils.dismissProgressDialog();
        String responseCode = content;

        // content is the server's response code; AUM12 and ACM02 get their own dialog, any other code
        // gets a generic error dialog, and null content throws NullPointerException.
        if (responseCode.equals("AUM12")) {
            // The button of the deactivated-account dialog is handled by ConfirmDialogListener,
            // which receives this handler and kind 3.
            DialogUtils.showErrorDialogWithListener(fragment.homeActivity, ResourceText.getString(R.string.LoginFragment_cuenta_desactivada_titulo),
                    ResourceText.getString(R.string.LoginFragment_cuenta_desactivada_detalle_start) + " soporte@mail.example " + ResourceText.getString(R.string.LoginFragment_cuenta_desactivada_detalle_final),
                    new ConfirmDialogListener(this, 3));
        }
        else if (responseCode.equals("ACM02")) {
            String errorMsg = ResourceText.getString(R.string.CambiarDeviceDialog_cambiar_error);
            String errorDetailMsg = ResourceText.getString(R.string.RecuperarEmailFragment_respuesta_incorrecta);
            DialogUtils.showErrorDialog(fragment.homeActivity, errorMsg, errorDetailMsg);
        }
        else {
            // Any other code, including empty content, falls back to the generic HTTP 400 message.
            DialogUtils.showErrorDialog(fragment.homeActivity, ResourceText.getString(R.string.CambiarDeviceDialog_cambiar_error), ResourceText.getString(R.string.error_http400_msg));
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
        DialogUtils.dismissProgressDialog();
        // The analytics event is logged on every successful response, before the dialog appears.
        AnalyticsTracker.logCategorizedEvent("recuperacion_exitosa_email_premium", null, "Recuperación exitosa correo electrónico Premium", null);

        String title = ResourceText.getString(R.string.info_email_recovery_activation_mail_sent_title);
        String detailMessage = ResourceText.getString(R.string.RecuperarEmailFragment_mensaje_confirmacion);
        String mail = response.getStringData();
        // The message is the detail text, a space, then the response's string data; for example,
        // detail "Sent to" and data "x" give "Sent to x". A null data value is appended by
        // StringBuilder as the text null.
        StringBuilder message = new StringBuilder(detailMessage);
        message.append(" ");
        message.append(mail);
        DialogUtils.showInfoDialog(fragment.homeActivity, title, message.toString(), new ClickActionListener(this, 2));
    }
}
