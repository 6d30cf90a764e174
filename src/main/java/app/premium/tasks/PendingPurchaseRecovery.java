package app.premium.tasks;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import app.google.sheets.AppUtils;

import scheduling.BaseTask;

import app.util.UserPreferences;
import app.util.BillingConstants;
import app.util.BillingHelper;
import app.util.PreferenceStore;
import app.util.SkuMapTypeToken;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.gson.Gson;

import se.galvitro.app.android.actividades.PurchaseRecoveryTask;
import se.galvitro.app.android.business.premium.SkuVO;
import se.galvitro.app.android.business.premium.database.entity.PendingPurchase;
import se.galvitro.app.android.business.premium.database.entity.PendingPurchase$Table;
import se.galvitro.app.android.business.premium.database.query.PendingPurchaseQuery;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Recovers purchases one at a time, from the store's list or from locally stored rows.
 */
public final class PendingPurchaseRecovery extends BaseTask {
    public static final int DEFAULT_CODE = 0;
    public final Context context;

    public PendingPurchaseRecovery(Context context) {
        this.context = context;
    }

    /**
     * Looks up an SKU by id in the JSON map stored under HASH_SKUS. Returns null when the map is
     * missing, empty or unparsable, or has no entry for the id.
     */
    public static SkuVO findSku(PendingPurchaseRecovery Context, String data) {
        boolean sendEnabledFlag = UserPreferences.sendEnabledFlag;
        Type type = (new SkuMapTypeToken()).getType();
        SkuVO sku;
        try {
            Map map = (Map) (new Gson()).fromJson(PreferenceStore.getPreference("HASH_SKUS"), type);
            if (map != null && map.size() > 0) {
                sku = (SkuVO) map.get(data);
            } else {
                sku = null;
            }
        } catch (Exception exception) {
            String message = exception.getMessage();
            sku = null;
        }
        if (sku != null && !sku.getSkuCode().isEmpty() && !sku.getDescription().isEmpty()) {
            sku.getSkuCode();
            sku.getDescription();
        }
        return sku;
    }

    public final void recoverPendingPurchases(PendingPurchase data) {
        List pendingList;

        // With no purchase given, every stored row whose pending flag is true is processed in
        // turn.
        if (data == null) {

            IProperty[] conditions = new IProperty[0];
            Select whereClause = new Select(conditions);
            pendingList = (new From<>(whereClause, PendingPurchase.class)).where(
                    PendingPurchase$Table.status.eq(Boolean.TRUE)).queryList();

            if (pendingList.size() > 0) {
                int size = pendingList.size();

                Iterator iterator = pendingList.iterator();
                while (iterator.hasNext()) {
                    PendingPurchase purchase = (PendingPurchase) iterator.next();
                    this.processPurchase(purchase);
                }
            } else {
                // Nothing is pending: the billing connection is closed unless sync is enabled,
                // then the task finishes with code 1.
                if (!AppUtils.isSyncEnabled()) {
                    BillingHelper.endConnection();
                }
                finish(1);
            }
        } else {
            String saleId = data.getOrderId();

            this.processPurchase(data);
        }
    }

    /**
     * Runs recovery of one purchase on its own thread and polls every 100 ms until that thread
     * ends. Purchases are therefore handled strictly one after another.
     */
    public final void processPurchase(PendingPurchase data) {
        Thread worker = new Thread(new PurchaseRecoveryTask(1, this, data));
        worker.start();

        // Block until the recovery of this purchase has finished
        while (worker.isAlive()) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                String message = e.getMessage();
                Thread.currentThread().interrupt();
            }
        }

    }

    @Override
    public final void run() {
        AppUtils.isSyncEnabled();
        // When sync is enabled, no billing work is started here.
        if (AppUtils.isSyncEnabled()) {
            int resultCode = BillingConstants.RESULT_OK;
        } else {
            Context taskContext = this.context;
            // This task launches no purchase flow, so purchase updates need no handling here.
            PurchasesUpdatedListener billingParams = (billingResult, purchaseList) -> { };

            // The billing client is set up first; the recovery work runs in the startConnection
            // callback.
            BillingHelper.initBillingClient(taskContext, billingParams);
            BillingHelper.startConnection(new BillingClientStateListener() {
                @Override
                public final void onBillingSetupFinished(BillingResult data) {
                    int code = PendingPurchaseRecovery.DEFAULT_CODE;
                    BaseTask task = PendingPurchaseRecovery.this;
                    ArrayList purchases = BillingHelper.queryInAppPurchases();
                    List storedPurchases;
                    Iterator iterator;
                    // Store purchases are reconciled with local rows by token. A known row that is
                    // still pending is cleared, and an unknown purchase is saved as a new row.
                    if (purchases != null && purchases.size() > 0) {
                        int size = purchases.size();
                        Iterator storeIterator = purchases.iterator();
                        while (storeIterator.hasNext()) {
                            Purchase purchase = (Purchase) storeIterator.next();
                            PendingPurchase pending = PendingPurchaseQuery.findByKey(
                                    purchase.getPurchaseToken());
                            if (pending != null) {
                                if (pending.isStatus()) {

                                    PendingPurchaseQuery.updateStatus(purchase.getPurchaseToken(), false);
                                }
                            } else {
                                (new PendingPurchase(BillingHelper.toMobilePurchase(purchase, "a"))).save();
                            }
                        }

                        // The second pass acknowledges each purchase, and only after every local
                        // row has been updated.
                        iterator = purchases.iterator();
                        while (iterator.hasNext()) {
                            Purchase purchase = (Purchase) iterator.next();
                            purchase.getPurchaseState();
                            String orderId = purchase.getOrderId();
                            purchase.getPurchaseToken();
                            BillingHelper.acknowledgePurchase(purchase, consumeListener);
                        }
                    } else {

                        // The store returned nothing, so recovery falls back to all locally stored
                        // purchases, whether pending or not.
                        IProperty[] conditions = new IProperty[0];
                        Select whereClause = new Select(conditions);
                        storedPurchases = (new From<>(whereClause, PendingPurchase.class)).queryList();
                        if (storedPurchases.size() > 0) {
                            int size = storedPurchases.size();

                            PurchaseHistoryResponseListener purchasesListener = historyListener(task,
                                    storedPurchases);

                            if (BillingHelper.billingClient.isReady()) {
                                BillingClient billingClient = BillingHelper.billingClient;
                                billingClient.queryPurchaseHistoryAsync("inapp", purchasesListener);
                            }
                        } else {
                            // With no stored purchases either, the connection is closed and the
                            // task finishes with code 1.
                            BillingHelper.endConnection();

                            task.finish(1);
                        }
                    }

                }

                @Override
                public final void onBillingServiceDisconnected() {
                    int code = PendingPurchaseRecovery.DEFAULT_CODE;
                }
            });
        }
    }

    /**
     * Once a store purchase is consumed, its local row counts as consumed and is sent for recovery.
     */
    public final ConsumeResponseListener consumeListener = (billingResult, purchaseToken) -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            PendingPurchase pending = PendingPurchaseQuery.findByKey(purchaseToken);
            if (pending != null) {
                PendingPurchaseQuery.updateStatus(purchaseToken, true);
                pending.setStatus(true);
                recoverPendingPurchases(pending);
            }
        }
    };

    /**
     * With no purchase left at the store, each stored row found in the purchase history and no
     * longer pending is sent for recovery; then every stored row still pending is, so each row goes
     * once.
     */
    public static PurchaseHistoryResponseListener historyListener(final BaseTask task, final List storedPurchases) {
        return (billingResult, records) -> {
            PendingPurchaseRecovery recovery = (PendingPurchaseRecovery) task;
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && records != null) {
                for (Object stored : storedPurchases) {
                    PendingPurchase pending = (PendingPurchase) stored;
                    for (PurchaseHistoryRecord record : records) {
                        if (record.getPurchaseToken().equals(pending.getKey()) && !pending.isStatus()) {
                            recovery.recoverPendingPurchases(pending);
                            break;
                        }
                    }
                }
            }
            recovery.recoverPendingPurchases(null);
        };
    }
}
