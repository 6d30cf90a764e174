/*
 * Handles the subscription check that follows login. A success parses the reply data with Gson
 * into a SubscriptionVO and sets the app's vertical-layout flag from isActive. For an active
 * subscription it also stores the encrypted raw data, and it always ends on the home screen. A
 * failure clears the flag, then branches on the error code.
 */
package app.premium.ui;

import android.widget.Toast;

import cz.msebera.android.httpclient.Header;

import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;
import app.util.ApiClient;
import app.util.DocumentEntrySaver;
import app.util.PreferenceStore;
import app.util.SubscriptionExpiryUpdater;
import app.core.SecureConfig;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.helper.NavigationHelper;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.business.premium.SubscriptionVO;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/*
  Response handler for the subscription check after login
 */
public final class SubscriptionResponseHandler2 extends ApiResponseHandler {
    public final LoginFragment fragment;

    public SubscriptionResponseHandler2(LoginFragment fragment) { this.fragment = fragment; }

    @Override public void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
        DialogUtils.dismissProgressDialog();
        int defaultValue = DocumentEntrySaver.defaultState;
        SubscriptionVO subscription = ApiClient.gson
                .fromJson(response.getData(), SubscriptionVO.class);
        // A null parse result, as Gson gives for empty data, leaves the vertical-layout flag
        // unchanged, but navigation home still happens.
        if (subscription != null) {
            boolean isActive = subscription.isActive();
            if(isActive) {
                GlobalApplication.setVerticalLayout(true);
                String data = response.getData();
                try {
                    // The whole reply data, not only the parsed fields, is encrypted and saved
                    // under the stream key, and the expiry metadata is updated after that. An
                    // exception from either step is caught here, and navigation continues.
                    PreferenceStore.savePreference( "stream", SecureConfig.encrypt(data));
                    SubscriptionExpiryUpdater.updateExpirationMeta();
                }catch (Exception e){
                    e.getMessage();
                }
            } else {
                GlobalApplication.setVerticalLayout(false);
            }
        }
        NavigationHelper.goHome(fragment.homeActivity);
    }

    @Override public void onFailure(int statusCode, Header[] headers, String response) {
        DialogUtils.dismissProgressDialog();
        GlobalApplication.setVerticalLayout(false);
        // Codes other than TKM01, SUM02 and SUM03 only dismiss the dialog and clear the flag, with
        // no navigation.
        if (response.equals("TKM01")) {
            fragment.homeActivity.savePremiumPreferencesAndLogout();
            NavigationHelper.goHome(fragment.homeActivity);
        } else if (response.equals("SUM02")) {
            fragment.homeActivity.getSupportFragmentManager().popBackStack();
        } else if (response.equals("SUM03")) {
            NavigationHelper.goHome(fragment.homeActivity);
            Toast.makeText(fragment.homeActivity,
                    ResourceText.getString(R.string.msg_login_ok),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returning false asks for asynchronous callback delivery instead of running callbacks on the
     * request thread.
     */
    @Override public boolean getUseSynchronousMode() {
        return false;
    }
}
