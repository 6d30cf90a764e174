/*
 * Both callbacks dismiss the progress dialog first. A success takes the reply's string data as the
 * question. It passes the question and the citizen ID given at construction to a new
 * RecoverEmailFinalFragment, which replaces the current fragment. Every failure code gets the same
 * citizen ID error dialog.
 */
package app.premium.ui;

import android.os.Bundle;

import cz.msebera.android.httpclient.Header;

import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.cedula.R;

/*
  ApiResponseHandler for secret question lookup by citizen ID
  - Fetches secret question for user and navigates to recover email final step
 */
public final class SecretQuestionResponseHandler extends ApiResponseHandler {
    public final EmailRecoveryFragment fragment;
    /**
     * Kept so the next screen receives the same ID the lookup was made with.
     */
    public final String citizenId;

    public SecretQuestionResponseHandler(EmailRecoveryFragment fragment, String citizenId) {
        this.fragment = fragment;
        this.citizenId = citizenId;
    }

    @Override public void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
        DialogUtils.dismissProgressDialog();
        String secretQuestion = response.getStringData();
        Bundle data = new Bundle();
        // The keys are plain string literals, so any code reading these arguments must use exactly
        // citizenId and secretQuestion.
        data.putString("citizenId", citizenId);
        data.putString("secretQuestion", secretQuestion);
        RecoverEmailFinalFragment recoverEmailFinalFragment = new RecoverEmailFinalFragment();
        DialogUtils.replaceFragment(
                fragment.homeActivity.getSupportFragmentManager(), recoverEmailFinalFragment, data);
    }

    @Override public void onFailure(int statusCode, Header[] headers, String response) {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showErrorDialog(fragment.homeActivity,
                ResourceText.getString(R.string.error_email_recovery_citizenId_title),
                ResourceText.getString(R.string.error_email_recovery_citizenId_msg));
    }
}
