package app.util;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import se.galvitro.app.android.business.premium.MobilePurchaseVO;

/**
 * Works on the one shared client in billingClient. queryInAppPurchases, acknowledgePurchase and
 * startConnection dereference it unchecked, so initBillingClient must run first.
 */
public final class BillingHelper {
    public static BillingClient billingClient;

    /**
     * Does nothing unless client.isReady() holds. The client is closed afterwards.
     * startConnection refuses a closed client, so a new one must come from initBillingClient.
     */
    public static void endConnection(){
        BillingClient client = billingClient;
        if (client != null && client.isReady()) {
            client.endConnection();
        }
    }

    public static MobilePurchaseVO toMobilePurchase(Purchase purchase, String id){
        // purchaseTime is read as epoch milliseconds and printed in the device time zone with no
        // offset. A missing field reads as 0, which gives 1970-01-01T00:00:00 in UTC.
        Date newDate = (new Date(purchase.getPurchaseTime()));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        return new MobilePurchaseVO(purchase.getPurchaseToken(), id, format.format(newDate), false, purchase.getDeveloperPayload(), purchase.getOrderId());
    }

    public static BillingClient initBillingClient(Context context, PurchasesUpdatedListener purchasesListener){
        // The previous client is closed before the context check, so even a call that throws
        // leaves the old client ended.
        endConnection();
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            billingClient = BillingClient.newBuilder(context).setListener(purchasesListener).enablePendingPurchases().build();
            return billingClient;
        }
    }

    public static ArrayList<Purchase> queryInAppPurchases(){
        ArrayList<Purchase> purchasesList = new ArrayList<>();
        // Returns null when the client is not ready and a list otherwise. The list is shared with
        // the listener and returned right after the query is handed to the client, so it may still
        // be empty.
        if (billingClient.isReady()) {
            BillingClient client = billingClient;
            client.queryPurchasesAsync("inapp", (billingResult, purchases) -> purchasesList.addAll(purchases));
            return purchasesList;
        }
        return null;
    }

    public static void acknowledgePurchase(Purchase purchase, ConsumeResponseListener acknowledgePurchaseResponseListener) {
        purchase.getPurchaseState();
        // 1: purchased
        if (purchase.getPurchaseState() == 1) {
            // The default true means a purchase whose JSON lacks the acknowledged field is treated
            // as already acknowledged and left alone.
            if (!purchase.isAcknowledged()) {
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                } else {
                    ConsumeParams acknowledgePurchaseParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                    BillingClient client = billingClient;
                    // A client that is not ready answers the listener at once instead of queuing
                    // the request.
                    client.consumeAsync(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                }
            }
        } else {
            purchase.getPurchaseState();
        }
    }


    /**
     * The client answers the listener itself, once the connection is set up or refused.
     */
    public static void startConnection(BillingClientStateListener billingClientStateListener) {
        BillingClient client = billingClient;
        client.startConnection(billingClientStateListener);
    }

}
