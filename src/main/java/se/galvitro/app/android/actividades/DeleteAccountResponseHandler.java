/*
 * Receives the reply to the delete-account email request. It closes the progress dialog first in
 * both outcomes. On success it opens a VerifyCodeDialog tied to the activity. On failure it shows
 * an error dialog only when the response body is exactly ACM03.
 */
package se.galvitro.app.android.actividades;

import cz.msebera.android.httpclient.Header;

import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;
import app.premium.ui.VerifyCodeDialog;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;

public final class DeleteAccountResponseHandler extends ApiResponseHandler {

    public final HomeActivity activity;

    public DeleteAccountResponseHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response) {
        DialogUtils.dismissProgressDialog();
        // Any other failure body just closes the progress dialog, with no message to the user.
        if ( response.equals("ACM03") ) {
            String title = ResourceText.getString(R.string.txt_user_not_found_delete_account);
            String message = ResourceText.getString(R.string.msg_user_not_found_delete_account);
            // The null listener means the error dialog takes no extra action when it is closed.
            DialogUtils.showErrorDialogWithListener(activity, title, message, null);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
        DialogUtils.dismissProgressDialog();
        VerifyCodeDialog dialog = new VerifyCodeDialog(activity);
        dialog.activity = activity;
        dialog.show();
    }
}
