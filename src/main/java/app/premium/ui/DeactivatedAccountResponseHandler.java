/*
 * Handles an API reply for a LoginFragment, and both callbacks dismiss the progress dialog first.
 * A success opens a ChangeDeviceDialog on the fragment's home activity. A failure shows the
 * deactivated-account error dialog only when the reply body is exactly the code AUM12.
 */
package app.premium.ui;

import cz.msebera.android.httpclient.Header;

import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.cedula.R;

/*
  Response handler that opens the change-device dialog on success and reports a deactivated account on failure
 */
public final class DeactivatedAccountResponseHandler extends ApiResponseHandler {
    public final LoginFragment fragment;

    public DeactivatedAccountResponseHandler(LoginFragment fragment) { this.fragment = fragment; }

    @Override public void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
        DialogUtils.dismissProgressDialog();
        // The dialog gets the activity twice: once through its constructor, and again through its
        // public activity field, which is assigned before show().
        ChangeDeviceDialog changeDeviceDialog = new ChangeDeviceDialog(fragment.homeActivity);
        changeDeviceDialog.activity = fragment.homeActivity;
        changeDeviceDialog.show();
    }

    @Override public void onFailure(int statusCode, Header[] headers, String response) {
        DialogUtils.dismissProgressDialog();
        // Any other failure code only removes the progress dialog and shows no message.
        if (response.equals("AUM12")) {
            DialogUtils.showErrorDialogWithListener(fragment.homeActivity,
                    ResourceText.getString(R.string.LoginFragment_cuenta_desactivada_titulo),
                    ResourceText.getString(R.string.LoginFragment_cuenta_desactivada_detalle_start)
                            + " soporte@premium.example " +
                            ResourceText.getString(R.string.LoginFragment_cuenta_desactivada_detalle_final),
                    null);
        }
    }
}
