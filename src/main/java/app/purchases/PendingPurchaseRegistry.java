package app.purchases;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import se.galvitro.app.android.services.background.MainService;
import se.galvitro.app.android.services.util.GlobalApplication;

/**
 * Holder of the bound MainService, which runs the background tasks by type (0 settings refresh,
 * 1 pending-purchase recovery, 2 document sending, 3 preferences sync). Tasks asked for before
 * the service is bound wait in pending and start once it is.
 */
public final class PendingPurchaseRegistry {

    /**
     * Told when the service is bound.
     */
    public interface Callback {
        default void onServiceConnected(MainService service) {
        }
    }

    public static final PendingPurchaseRegistry instance = new PendingPurchaseRegistry();
    public static MainService ppacService;
    public static boolean serviceBound;
    public static ServiceConnection serviceConnection;
    private static Callback callback;

    /** Task types asked for while no service was bound. */
    public final Map<Integer, Boolean> pending = new ConcurrentHashMap<>();

    private PendingPurchaseRegistry() {
    }

    /**
     * Binds MainService (creating it) unless it is already bound.
     */
    public static synchronized void register(Callback serviceCallback) {
        callback = serviceCallback;
        if (serviceBound) {
            return;
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                MainService service = ((MainService.LocalBinder) binder).getService();
                ppacService = service;
                serviceBound = true;
                for (Integer type : instance.pending.keySet()) {
                    instance.pending.remove(type);
                    service.startTask(type);
                }
                if (callback != null) {
                    callback.onServiceConnected(service);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                ppacService = null;
                serviceBound = false;
            }
        };
        Context context = GlobalApplication.appContext;
        context.bindService(new Intent(context, MainService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Starts the task of the given type in the bound service, or keeps it for when it is bound.
     */
    public void update(int type) {
        MainService service = ppacService;
        if (service != null) {
            service.startTask(type);
        } else {
            pending.put(type, Boolean.TRUE);
        }
    }

    /**
     * Frees the type's slot, so that the next request for it starts it again.
     */
    public void release(int type) {
        pending.remove(type);
        MainService service = ppacService;
        if (service != null) {
            service.taskStatus.remove(type);
        }
    }
}
