package app.premium.tasks;

import android.content.Context;

import app.db.condition.Condition;
import app.db.query.QueryExecutor;
import app.db.query.WhereClause;

import app.google.sheets.AppUtils;

import scheduling.BaseTask;

import app.util.UserPreferences;
import app.util.BillingConstants;
import app.util.BillingHelper;
import app.util.PreferenceStore;
import app.util.SkuMapTypeToken;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.n0_2;
import com.android.billingclient.api.r_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.k_2;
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

            Condition[] conditions = new Condition[0];
            WhereClause whereClause = new WhereClause(conditions);
            pendingList = (new QueryExecutor<>(whereClause, PendingPurchase.class)).where(
                    PendingPurchase$Table.pending.eq(Boolean.TRUE)).queryList();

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
            String saleId = data.getSaleId();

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
            com.google.android.gms.ads.a_2 billingParams = new com.google.android.gms.ads.a_2();

            // The billing client is set up first; the recovery work runs in the startConnection
            // callback.
            BillingHelper.initBillingClient(taskContext, billingParams);
            BillingHelper.startConnection(new com.android.billingclient.api.d_2() {
                @Override
                public final void a(com.android.billingclient.api.f_2 data) {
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
                            PendingPurchase pending = PendingPurchaseQuery.findByToken(
                                    purchase.b());
                            if (pending != null) {
                                if (pending.isPending()) {

                                    PendingPurchaseQuery.setPending(purchase.b(), false);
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
                            purchase.a();
                            String orderId = purchase.c.optString("orderId");
                            purchase.b();
                            BillingHelper.acknowledgePurchase(purchase, new com.google.firebase.remoteconfig.f_2(task, 3));
                        }
                    } else {

                        // The store returned nothing, so recovery falls back to all locally stored
                        // purchases, whether pending or not.
                        Condition[] conditions = new Condition[0];
                        WhereClause whereClause = new WhereClause(conditions);
                        storedPurchases = (new QueryExecutor<>(whereClause, PendingPurchase.class)).queryList();
                        if (storedPurchases.size() > 0) {
                            int size = storedPurchases.size();

                            k_2 purchasesListener = new k_2(task,
                                    storedPurchases);

                            if (BillingHelper.billingClient.a()) {
                                com.android.billingclient.api.c_2 billingClient = BillingHelper.billingClient;
                                if (!billingClient.a()) {
                                    purchasesListener.a(a0_2.h, (List) null);
                                } else if (billingClient.e(new r_2(billingClient, purchasesListener),
                                        30000L, new n0_2(purchasesListener),
                                        billingClient.b()) == null) {
                                    purchasesListener.a(billingClient.d(), (List) null);
                                }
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
                public final void b() {
                    int code = PendingPurchaseRecovery.DEFAULT_CODE;
                }
            });
        }
    }
}
