package app.premium.ui;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * The owner's list is replaced only when the result code is 0 and the list is non-empty. Otherwise
 * the previous list is kept.
 */
public final class SkuDetailsResponseListener {
    public final PurchasePlanFragment owner;

    public SkuDetailsResponseListener(PurchasePlanFragment owner) {
        this.owner = owner;
    }

    public void onSkuDetailsResponse(com.android.billingclient.api.f_2 billingResult, ArrayList<SkuDetails> skuDetailsList) {
        if (billingResult.a == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            if (owner.skuDetails != null && !owner.skuDetails.isEmpty()) {
                owner.skuDetails.clear();
            }

            owner.skuDetails = skuDetailsList;

            for (SkuDetails skuDetails : skuDetailsList) {
                skuDetails.a();
                skuDetails.b.optString("price");
                skuDetails.a();
            }
        }

    }
}
