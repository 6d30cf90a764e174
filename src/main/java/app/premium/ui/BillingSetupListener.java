/*
 * Waits for the Play Billing client to finish connecting, then asks the PurchasePlanFragment to
 * query SKUs for its pending purchases.
 */
package app.premium.ui;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class BillingSetupListener implements BillingClientStateListener {
    public final PurchasePlanFragment owner;

    public BillingSetupListener(PurchasePlanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // 0 is the billing OK response code; any other result leaves the SKUs unqueried.
        if (billingResult.getResponseCode() == 0)
            owner.querySkus(owner.pendingPurchases);
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
