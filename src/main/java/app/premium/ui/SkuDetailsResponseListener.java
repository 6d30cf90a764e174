/*
 * Stores the product details returned by a Play Billing query into
 * PurchasePlanFragment.skuDetails, replacing the earlier list.
 */
package app.premium.ui;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public final class SkuDetailsResponseListener implements com.android.billingclient.api.SkuDetailsResponseListener {
    public final PurchasePlanFragment owner;

    public SkuDetailsResponseListener(PurchasePlanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Response code 0 is the billing OK code. On any other code, or a null or empty list, the
        // owner's previous details stay as they are.
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            if (owner.skuDetails != null && !owner.skuDetails.isEmpty()) {
                owner.skuDetails.clear();
            }

            owner.skuDetails = skuDetailsList;

            for (SkuDetails skuDetails : skuDetailsList) {
                skuDetails.getSku();
                skuDetails.getPrice();
                skuDetails.getSku();
            }
        }

    }
}
