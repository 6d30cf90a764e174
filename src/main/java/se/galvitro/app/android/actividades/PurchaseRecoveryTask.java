/*
 * Runnable with two jobs, chosen by kind, with target and data cast to match. Kind 0 shows the
 * not-found-name dialog for a person on the search task's fragment. Every other kind sends one
 * pending purchase to the premium recovery endpoint, and the HTTP reply goes to a
 * PurchaseRecoveryHandler that holds the recovery object and the purchase value object.
 */
package se.galvitro.app.android.actividades;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.entity.StringEntity;

import app.premium.tasks.PendingPurchaseRecovery;
import app.premium.tasks.PurchaseRecoveryHandler;
import se.galvitro.app.android.business.premium.PendingPurchaseVO;
import se.galvitro.app.android.business.premium.database.entity.PendingPurchase;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;
import app.util.ApiClient;
import app.util.NetworkUtils;
import app.util.SessionStore;

public final class PurchaseRecoveryTask implements Runnable {
    // Dispatches to various actions based on 'kind' discriminator
    public final int kind;
    public final Object target;
    public final Object data;

    public PurchaseRecoveryTask(final int kind, final Object target, final Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                EscribirCedulaFragment.showNotFoundNameDialog(
                        ((EscribirCedulaFragment.SearchTask) this.target).getFragment(),
                        (Person) this.data);
                break;
            }
            default: {
                // PendingPurchaseRecovery recovery logic
                final PendingPurchaseRecovery recovery = (PendingPurchaseRecovery) this.target;
                final PendingPurchase purchase = (PendingPurchase) this.data;
                try {
                    // A Looper is prepared first when the running thread has none, before the
                    // response handler is created on this thread.
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    final PendingPurchaseVO vo = new PendingPurchaseVO(purchase);
                    final PurchaseRecoveryHandler handler = new PurchaseRecoveryHandler(recovery, vo);
                    // Uses the shared syncClient, setting its timeouts and bearer token on each
                    // run before the request body is built from the value object.
                    final AsyncHttpClient client = ApiClient.syncClient;
                    ApiClient.setTimeouts(client);
                    ApiClient.addBearerToken(client);
                    final StringEntity entity = ApiClient.toJsonEntity(vo);
                    // When offline, nothing is posted, and recovery.finish is not called on this
                    // path.
                    if (NetworkUtils.isNetworkAvailable()) {
                        client.post(
                                GlobalApplication.appContext,
                                "https://premium.service.example/AppPremium/API/v2/recoveryPurchase",
                                entity, "application/json", handler);
                    }
                } catch (TokenNotFoundException e) {
                    SessionStore.writeSessionFile();
                    // A missing token ends the recovery task (type 1).
                    recovery.finish(1);
                }
                break;
            }
        }
    }
}
