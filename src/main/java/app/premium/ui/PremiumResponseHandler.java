/*
 * Handles the premium login reply for a LoginFragment, dismissing the progress dialog first. A
 * success, or the failure code PRM03, moves on to LoginFragment.checkSubscription. The codes TKM01
 * or APP02 send the user home.
 */
package app.premium.ui;

import cz.msebera.android.httpclient.Header;

import app.google.sheets.ApiResponseHandler;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.helper.NavigationHelper;
import se.galvitro.app.android.business.premium.ApiResponse;

/*
  ApiResponseHandler for a premium login API call; continues with the subscription check
 */
public final class PremiumResponseHandler extends ApiResponseHandler {
    public final LoginFragment fragment;

    public PremiumResponseHandler(LoginFragment fragment) { this.fragment = fragment; }

    @Override public void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
        DialogUtils.dismissProgressDialog();
        LoginFragment.checkSubscription(fragment);
    }

    @Override public void onFailure(int statusCode, Header[] headers, String response) {
        DialogUtils.dismissProgressDialog();
        if (response.equals("PRM03"))
            LoginFragment.checkSubscription(fragment);
        // The two checks are separate, but one code can match at most one of them. Any other code
        // only dismisses the progress dialog.
        if (response.equals("TKM01")
                || response.equals("APP02")) {
            LoginFragment loginFragment = fragment;
            NavigationHelper.goHome(loginFragment.homeActivity);
        }
    }
}
