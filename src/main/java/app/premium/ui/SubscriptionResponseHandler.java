/*
 * Turns the subscription status reply into SubscriptionFragment's premium or free display,
 * dismissing the progress dialog first in both callbacks. On failure, a TKM01 body makes the host
 * save its premium preferences and log out, while any other failure shows the free state. On
 * success, the response data is parsed into a SubscriptionVO with the shared ApiClient Gson, and
 * its active flag picks which views are shown.
 */
package app.premium.ui;

import android.graphics.Color;
import android.view.View;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import app.google.sheets.ApiResponseHandler;
import app.util.ApiClient;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.business.premium.SubscriptionVO;
import se.galvitro.app.cedula.R;
import app.google.sheets.ResourceText;

public final class SubscriptionResponseHandler extends ApiResponseHandler {
    @Override
    public final boolean getUseSynchronousMode() {
        return false;
    }

    public final SubscriptionFragment owner;

    public SubscriptionResponseHandler(SubscriptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response) {
        DialogUtils.dismissProgressDialog();
        SubscriptionFragment owner = this.owner;

        // Only an exact, case-sensitive TKM01 body leads to the logout; every other failure is
        // shown as having no subscription.
        if (response.equals("TKM01")) {
            owner.homeActivity.savePremiumPreferencesAndLogout();
        } else {
            // The failure display sets black status text and hides the expiry views and the status
            // text, but leaves the video offer and plans button as they were.
            owner.subscriptionStatus.setText(ResourceText.getString(R.string.VerSubscripcionFragment_sin_subscripcion));
            owner.subscriptionStatus.setTextColor(Color.BLACK);
            owner.expireDate.setVisibility(View.GONE);
            owner.expireDateTitle.setVisibility(View.GONE);
            owner.premiumIcon.setVisibility(View.VISIBLE);
            owner.statusText.setVisibility(View.GONE);
            owner.premiumIcon.setImageResource(R.drawable.suscripcion_free);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, ApiResponse responseProfile) {
        DialogUtils.dismissProgressDialog();
        Gson gson = ApiClient.gson;
        SubscriptionFragment owner = this.owner;
        // The response data is parsed with the Gson instance shared through ApiClient.
        SubscriptionVO profile = gson.fromJson(responseProfile.getData(), SubscriptionVO.class);

        // An active subscription shows the premium icon, expiry date and status text and hides the
        // video offer; an inactive one shows the video offer. The plans button is hidden in both
        // cases, and the inactive branch leaves the expiry views as they were.
        if (profile.isActive()) {
            owner.premiumIcon.setVisibility(View.VISIBLE);
            owner.premiumIcon.setImageResource(R.drawable.suscripcion_premium);
            owner.expireDateTitle.setVisibility(View.VISIBLE);
            owner.expireDate.setVisibility(View.VISIBLE);
            owner.statusText.setVisibility(View.VISIBLE);
            owner.videoLabel.setVisibility(View.GONE);
            owner.videoButton.setVisibility(View.GONE);
            owner.plansButton.setVisibility(View.GONE);
            owner.expireDate.setText(profile.getExpirationTime());
            owner.subscriptionStatus.setText(ResourceText.getString(R.string.VerSubscripcionFragment_subscripcion_premium));
        } else {
            owner.subscriptionStatus.setText(ResourceText.getString(R.string.VerSubscripcionFragment_sin_subscripcion));
            owner.premiumIcon.setVisibility(View.VISIBLE);
            owner.videoLabel.setVisibility(View.VISIBLE);
            owner.videoButton.setVisibility(View.VISIBLE);
            owner.plansButton.setVisibility(View.GONE);
            owner.statusText.setVisibility(View.GONE);
            owner.premiumIcon.setImageResource(R.drawable.suscripcion_free);
        }
    }
}
