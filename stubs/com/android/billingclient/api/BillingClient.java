// Stand-in for the Play Billing client (not available here; there is no Play Store to bind to).
// It connects at once and lists the store details (id, type, price) of the products that its
// catalog holds (stubs/standin/data/billing/products.json), but sells nothing and holds no
// purchases: purchase queries answer OK with empty lists, launchBillingFlow answers
// ITEM_UNAVAILABLE and no Purchase ever comes back. Callbacks run on the main looper, as in the
// library.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int state = DISCONNECTED;

    protected BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    public void startConnection(final BillingClientStateListener listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        } else if (state == CONNECTING) {
            listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR));
        } else if (state == CLOSED) {
            listener.onBillingSetupFinished(result(BillingResponseCode.SERVICE_DISCONNECTED));
        } else {
            state = CONNECTING;
            mainHandler.post(() -> {
                if (state == CONNECTING) {
                    state = CONNECTED;
                    listener.onBillingSetupFinished(result(BillingResponseCode.OK));
                }
            });
        }
    }

    public void endConnection() {
        state = CLOSED;
    }

    // As in the library, a bad request or a client that is not ready is answered at once; a query
    // the store answers comes back later on the main looper.
    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener listener) {
        final BillingResult result = check(skuType);
        if (result.getResponseCode() != BillingResponseCode.OK) {
            listener.onQueryPurchasesResponse(result, new ArrayList<>());
            return;
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, new ArrayList<>()));
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener listener) {
        final BillingResult result = check(skuType);
        if (result.getResponseCode() != BillingResponseCode.OK) {
            listener.onPurchaseHistoryResponse(result, null);
            return;
        }
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(result, new ArrayList<>()));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final BillingResult result = check(params.getSkuType());
        if (result.getResponseCode() != BillingResponseCode.OK) {
            listener.onSkuDetailsResponse(result, null);
            return;
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result, catalog(params)));
    }

    /** The catalog's details of the asked products of the asked type; unknown ids are left out. */
    private static List<SkuDetails> catalog(SkuDetailsParams params) {
        List<SkuDetails> found = new ArrayList<>();
        File file = new File(System.getProperty("standin.data", "stubs/standin/data"), "billing/products.json");
        try {
            JSONArray products = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                if (params.getSkusList().contains(product.getString("productId"))
                        && params.getSkuType().equals(product.getString("type"))) {
                    found.add(new SkuDetails(product.toString()));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The billing stand-in's catalog can't be read: " + file, e);
        }
        return found;
    }

    /** Nothing is for sale here: the listener and the caller get the same "not paid" result. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = result(isReady() ? BillingResponseCode.ITEM_UNAVAILABLE : BillingResponseCode.SERVICE_DISCONNECTED);
        purchasesUpdatedListener.onPurchasesUpdated(result, null);
        return result;
    }

    /** No purchase is owned here, so no token can be consumed. */
    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        if (!isReady()) {
            listener.onConsumeResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), params.getPurchaseToken());
            return;
        }
        final BillingResult result = result(BillingResponseCode.ITEM_NOT_OWNED);
        mainHandler.post(() -> listener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    private BillingResult check(String skuType) {
        if (!isReady()) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        if (skuType == null || skuType.isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR);
        }
        return result(BillingResponseCode.OK);
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClient(context, listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }
}
