/*
 * Handles the server reply to an account deletion started from a VerifyCodeDialog. Both outcomes
 * first close the shared progress dialog. A failure whose body is the code ACM06 shows a
 * user-not-found error and leaves the owner dialog open; any other failure simply closes it.
 * Success shows a confirmation dialog whose button listener is built around this handler.
 */
package app.premium.ui;

import cz.msebera.android.httpclient.Header;

import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.actividades.helper.DialogClickListener;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;
import se.galvitro.app.cedula.R;

public final class DeleteAccountResponseHandler2 extends ApiResponseHandler {
    public static final int NO_ERROR = 0;
    public final VerifyCodeDialog owner;

    @Override
    public final void onFailure(int statusCode, Header[] headers, String response) {
        DialogUtils.dismissProgressDialog();

        // Only this exact body string leads to the error dialog; every other failure body,
        // including an empty one, takes the dismiss branch.
        if (response.equals("ACM06")) {
            // User not found
            DialogUtils.showErrorDialogWithListener(owner.activity, ResourceText.getString(R.string.txt_user_not_found_delete_account), ResourceText.getString(R.string.msg_user_not_found_delete_account), null);

        } else {
            // Dismiss the dialog
            owner.dismiss();
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
        // Dismiss progress dialog
        DialogUtils.dismissProgressDialog();

        // Account deleted successfully
        DialogUtils.showInfoDialog(owner.activity, ResourceText.getString(R.string.txt_delete_account_success),
                ResourceText.getString(R.string.msg_delete_account_success), new DialogClickListener(this, 1));
    }

    public DeleteAccountResponseHandler2(VerifyCodeDialog owner) {
        this.owner = owner;
    }
}
