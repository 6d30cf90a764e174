// Stand-in for Firebase Cloud Messaging's service (not available here): a started Service that turns
// an incoming "com.google.firebase.MESSAGING_EVENT" (or "com.google.android.c2dm.intent.RECEIVE")
// intent, the message's data as extras, into onMessageReceived and a
// "com.google.firebase.messaging.NEW_TOKEN" intent (extra "token") into onNewToken. deliver() stands
// in for the push service's delivery on a device: no server, the message is handed in locally.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    /**
     * Hands a message to the app as the push service does: the app's service that filters
     * MESSAGING_EVENT is started with the message's data (tag, title, body, link, from, the
     * gcm.notification.* keys) as extras. Null when no service of the app takes the action, and
     * the message is then dropped.
     */
    public static ComponentName deliver(Context context, Bundle message) {
        Intent intent = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName()).putExtras(message);
        ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
        if (service == null) {
            return null;
        }
        intent.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
        return context.startService(intent);
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
                onNewToken(intent.getStringExtra("token"));
            } else if ((ACTION_MESSAGING_EVENT.equals(action) || "com.google.android.c2dm.intent.RECEIVE".equals(action))
                    && intent.getExtras() != null) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
