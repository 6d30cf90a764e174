package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import se.galvitro.app.android.business.premium.MobilePurchaseVO;

/**
 * Works on the one shared client in billingClient. queryInAppPurchases, acknowledgePurchase and
 * startConnection dereference it unchecked, so initBillingClient must run first.
 */
public final class BillingHelper {
    public static com.android.billingclient.api.c_2 billingClient;

    /**
     * Does nothing unless client.a() holds. The finally block marks the client closed even if
     * teardown throws. startConnection refuses a closed client, so a new one must come from
     * initBillingClient.
     */
    public static void endConnection(){
        com.android.billingclient.api.c_2 client = billingClient;
        if (client != null && client.a()) {
            // release the receiver, the service connection and the executor of the client
            try {
                client.d.a();
                if (client.g != null) {
                    com.android.billingclient.api.w_2 connection = client.g;
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // Unbinds only when both fields are set, and clears g so the same connection is
                // not unbound again.
                if (client.g != null && client.f != null) {
                    zzb.zzn("BillingClient", "Unbinding from service.");
                    client.e.unbindService(client.g);
                    client.g = null;
                }
                client.f = null;
                ExecutorService executor = client.s;
                if (executor != null) {
                    // shutdownNow also interrupts tasks already running on the executor.
                    executor.shutdownNow();
                    client.s = null;
                }
            } catch (Exception e) {
                zzb.zzp("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // closed
                client.a = 3;
            }
        }
    }

    public static MobilePurchaseVO toMobilePurchase(Purchase purchase, String id){
        // purchaseTime is read as epoch milliseconds and printed in the device time zone with no
        // offset. A missing field reads as 0, which gives 1970-01-01T00:00:00 in UTC.
        Date newDate = (new Date(purchase.c.optLong("purchaseTime")));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        return new MobilePurchaseVO(purchase.b(), id, format.format(newDate), false, purchase.c.optString("developerPayload"), purchase.c.optString("orderId"));
    }

    public static com.android.billingclient.api.c_2 initBillingClient(Context context, com.android.billingclient.api.j_2 purchasesListener){
        // The previous client is closed before the context check, so even a call that throws
        // leaves the old client ended.
        endConnection();
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            billingClient = new com.android.billingclient.api.c_2(true, context, purchasesListener);
            return billingClient;
        }
    }

    public static ArrayList<Purchase> queryInAppPurchases(){
        ArrayList<Purchase> purchasesList = new ArrayList<>();
        // Returns null when the client is not ready and a list otherwise. The list is shared with
        // the listener and returned right after the query is handed to client.e, so it may still
        // be empty.
        if (billingClient.a()) {
            com.android.billingclient.api.c_2 client = billingClient;
            com.google.firebase.remoteconfig.internal.g_2 purchasesListener =
                    new com.google.firebase.remoteconfig.internal.g_2(purchasesList);
            if (!client.a()) {
                com.android.billingclient.api.f_2 billingResult = com.android.billingclient.api.a0_2.a;
                purchasesListener.a(zzu.zzl());
            } else if (TextUtils.isEmpty("inapp")) {
                zzb.zzo("BillingClient", "Please provide a valid product type.");
                com.android.billingclient.api.f_2 billingResult = com.android.billingclient.api.a0_2.a;
                purchasesListener.a(zzu.zzl());
            } else if (client.e(new com.android.billingclient.api.q_2(client, "inapp", purchasesListener), 30000L,
                    new com.android.billingclient.api.n_2(purchasesListener), client.b()) == null) {
                // the query could not be scheduled
                client.d();
                purchasesListener.a(zzu.zzl());
            }
            return purchasesList;
        }
        return null;
    }

    public static void acknowledgePurchase(Purchase purchase, com.android.billingclient.api.h_2 acknowledgePurchaseResponseListener) {
        purchase.a();
        // 1: purchased
        if (purchase.a() == 1) {
            // The default true means a purchase whose JSON lacks the acknowledged field is treated
            // as already acknowledged and left alone.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                String purchaseToken = purchase.b();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                } else {
                    com.android.billingclient.api.g_2 acknowledgePurchaseParams = new com.android.billingclient.api.g_2();
                    acknowledgePurchaseParams.a = purchaseToken;
                    com.android.billingclient.api.c_2 client = billingClient;
                    // A client that is not ready answers the listener at once instead of queuing
                    // the request.
                    if (!client.a()) {
                        acknowledgePurchaseResponseListener.a(com.android.billingclient.api.a0_2.h, acknowledgePurchaseParams.a);
                    } else if (client.e(new com.android.billingclient.api.l0_2(client, acknowledgePurchaseParams, acknowledgePurchaseResponseListener), 30000L,
                            new com.android.billingclient.api.m0_2(acknowledgePurchaseParams, acknowledgePurchaseResponseListener), client.b()) == null) {
                        acknowledgePurchaseResponseListener.a(client.d(), acknowledgePurchaseParams.a);
                    }
                }
            }
        } else {
            purchase.a();
        }
    }


    /**
     * Each failure path calls the listener once before returning. After a successful bind the
     * method returns without calling it, leaving that to client.g, which holds the listener.
     */
    public static void startConnection(com.android.billingclient.api.d_2 billingClientStateListener) {
        com.android.billingclient.api.c_2 client = billingClient;
        if (client.a()) {
            zzb.zzn("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClientStateListener.a(com.android.billingclient.api.a0_2.g);
        } else if (client.a == 1) {
            zzb.zzo("BillingClient", "Client is already in the process of connecting to billing service.");
            billingClientStateListener.a(com.android.billingclient.api.a0_2.c);
        } else if (client.a == 3) {
            zzb.zzo("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            billingClientStateListener.a(com.android.billingclient.api.a0_2.h);
        } else {
            // connecting
            client.a = 1;
            com.android.billingclient.api.i0_2 broadcastManager = client.d;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            com.android.billingclient.api.h0_2 receiver = broadcastManager.b;
            // The flag keeps the receiver from being registered twice across repeated connection
            // attempts.
            if (!receiver.b) {
                com.android.billingclient.api.h0_2 registeredReceiver = receiver.c.b;
                broadcastManager.a.registerReceiver(registeredReceiver, filter);
                receiver.b = true;
            }
            zzb.zzn("BillingClient", "Starting in-app billing setup.");
            client.g = new com.android.billingclient.api.w_2(client, billingClientStateListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            // Binding is limited to the Play Store package, and only the first resolved service is
            // used.
            intent.setPackage("com.android.vending");
            List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        // The copy gets an explicit component because bindService rejects implicit
                        // service intents from Android 5.0 on.
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", client.b);
                        if (client.e.bindService(bindIntent, client.g, Context.BIND_AUTO_CREATE)) {
                            zzb.zzn("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        zzb.zzo("BillingClient", "Connection to Billing service is blocked.");
                    } else {
                        zzb.zzo("BillingClient", "The device doesn't have valid Play Store.");
                    }
                }
            }
            // disconnected
            client.a = 0;
            // Reaching here means no bind happened; the state was set back to 0, so a later
            // startConnection can try again.
            zzb.zzn("BillingClient", "Billing service unavailable on device.");
            billingClientStateListener.a(com.android.billingclient.api.a0_2.b);
        }
    }

}
