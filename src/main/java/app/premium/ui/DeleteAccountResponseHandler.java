/*
 * Handles the reply to a request made from a VerifyCodeDialog and, when it succeeds, starts the
 * account deletion request. A failure closes the progress dialog and then either shows a
 * wrong-code error with the dialog left open or closes the dialog. A success logs a screen view
 * and posts the stored email with the session token. The reply to that second request goes to
 * DeleteAccountResponseHandler2 with the same dialog.
 */
package app.premium.ui;

import cz.msebera.android.httpclient.Header;

import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;
import app.util.ApiClient;
import app.util.PreferenceStore;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.business.premium.PostParams;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class DeleteAccountResponseHandler extends ApiResponseHandler {
    /**
     * Supplies the activity for every dialog shown here and is passed on to the second handler, so
     * both steps work on one dialog.
     */
    public final VerifyCodeDialog dialog;

    public DeleteAccountResponseHandler(VerifyCodeDialog verifyCodeDialog) {
        this.dialog = verifyCodeDialog;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String errorCode) {
        DialogUtils.dismissProgressDialog();
        // Only the error code "AUM06" keeps the verify dialog open under a wrong-code message, so
        // the user can type the code again. Any other code closes the dialog without a message.
        if (errorCode.equals("AUM06")) {
            DialogUtils.showErrorDialogWithListener(this.dialog.activity, ResourceText.getString(R.string.txt_wrong_code_validate_code), ResourceText.getString(R.string.msg_wrong_code_validate_code), null);
        } else {
            this.dialog.dismiss();
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, ApiResponse apiResponse) {
        DialogUtils.dismissProgressDialog();
        VerifyCodeDialog verifyCodeDialog = this.dialog;
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logScreenView(verifyCodeDialog.activity, "EliminarCuentaDialog Premium Screen");
        PostParams postParams = new PostParams();
        postParams.addPostParam("email", PreferenceStore.getPreference("email"));
        // A new progress dialog is needed because the one for the first request was dismissed at
        // the top of this method.
        DialogUtils.showProgressDialogWithMessage(verifyCodeDialog.activity, ResourceText.getString(R.string.loading_delete_account));
        try {
            ApiClient.postWithToken(verifyCodeDialog.activity, "https://api.service.example/SubscriptionService/API/v3/deleteUser", postParams, new DeleteAccountResponseHandler2(verifyCodeDialog));
        } catch (TokenNotFoundException e) {
            DialogUtils.dismissProgressDialog();
            DialogUtils.showErrorDialogWithListener(verifyCodeDialog.activity, ResourceText.getString(R.string.txt_invalid_session), ResourceText.getString(R.string.msg_invalid_session), null);
        }
    }
}
