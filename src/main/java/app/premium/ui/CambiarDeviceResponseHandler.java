/*
 * Handles the server reply for a ChangeDeviceDialog, and closes the progress dialog on both paths.
 * Success shows an info dialog whose button listener is built from this handler and code 0. A
 * failure carrying AUM11 shows an error dialog. Any other failure only closes the change-device
 * dialog.
 */
package app.premium.ui;

import cz.msebera.android.httpclient.Header;

import app.google.sheets.ApiResponseHandler;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.actividades.SimpleDialogClickListener;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;

public final class CambiarDeviceResponseHandler extends ApiResponseHandler {

    /**
     * Action code passed with this handler to ClickActionListener on the success dialog.
     */
    public static final int DEFAULT_CODE = 0;

    public final ChangeDeviceDialog dialog;

    public CambiarDeviceResponseHandler(ChangeDeviceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, ApiResponse apiResponse) {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showInfoDialog(dialog.activity,
                dialog.getContext().getResources().getString(R.string.CambiarDeviceDialog_cambiar_exito),
                dialog.getContext().getResources().getString(R.string.CambiarDeviceDialog_cambiar_exito_mensaje),
                new ClickActionListener(this, DEFAULT_CODE));
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String apiResponse) {
        DialogUtils.dismissProgressDialog();
        if (apiResponse.equals("AUM11")) {
            DialogUtils.showErrorDialogWithListener(dialog.activity,
                dialog.getContext().getResources().getString(R.string.CambiarDeviceDialog_cambiar_error),
                dialog.getContext().getResources().getString(R.string.CambiarDeviceDialog_cambiar_error_mensaje),
                new SimpleDialogClickListener(1));
        } else {
            // Failures other than AUM11 show no message text; the user only sees the dialog close.
            dialog.dismiss();
        }
    }
}
