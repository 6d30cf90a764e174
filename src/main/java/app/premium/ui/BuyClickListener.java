package app.premium.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import se.galvitro.app.android.business.premium.SkuVO;

/**
 * Dialog button handler: finds the Play details of the chosen SKU and launches the Play billing
 * flow with them.
 */
public final class BuyClickListener implements DialogInterface.OnClickListener {

    public final PurchasePlanFragment fragment;
    public final SkuVO sku;

    public BuyClickListener(PurchasePlanFragment fragment, SkuVO sku) {
        this.fragment = fragment;
        this.sku = sku;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The origin extra is put into the fragment arguments before the purchase starts.
        fragment.extras.putString("extra_parameter_origin", BuyClickListener.class.getCanonicalName());
        fragment.setArguments(fragment.extras);
        // userKey holds the SKU code of the item being bought.
        fragment.userKey = sku.getSkuCode();

        // Look up the Play details of the chosen SKU
        if (fragment.skuDetails != null && !fragment.skuDetails.isEmpty()) {
            List<SkuDetails> skuList = fragment.skuDetails;
            String skuCode = sku.getSkuCode();
            SkuDetails goodSku = null;
            // The first entry whose getSku() equals the SKU code wins; with no match the click does
            // nothing.
            for (SkuDetails details : skuList) {
                if (details.getSku() != null && details.getSku().equals(skuCode)) {
                    goodSku = details;
                    break;
                }
            }

            if (goodSku != null) {
                // Launches the Play billing flow for the chosen SKU from the host activity; the
                // purchase result reaches the client's PurchasesUpdatedListener.
                BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(goodSku).build();
                BillingClient billingClient = fragment.billingClient;
                Activity activity = fragment.homeActivity;
                billingClient.launchBillingFlow(activity, params);
                return;
            }
            return;
        }
    }
}
