package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.SplashActivityLite;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class NotificationHelper {

    /**
     * Read only for destiny 3, through the "extra_parameter_url" key. If it is null, the lookup
     * throws into the outer catch and nothing is posted.
     */
    public static HashMap<String, String> extras;

    public static void showNotification(String notificationText, String notificationFlyOverText, String notificationTitle, int destiny) {
        try {
            Context context = GlobalApplication.appContext;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationManager notificationChannelClient = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26. Creating an existing id again keeps that channel's
            // importance, light and vibration settings, so edits below do not reach channels that
            // already exist.
            if (notificationChannelClient != null && Build.VERSION.SDK_INT >= 26) {
                // This id must be the same string passed to the builder below.
                NotificationChannel notificationChannel = new NotificationChannel("101010292838475757", "Notificaciones", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.enableVibration(true);
                notificationChannelClient.createNotificationChannel(notificationChannel);
            }

            z.n_2 sNotification = new z.n_2(context, "101010292838475757");
            // -1 sets every bit, the value of Notification.DEFAULT_ALL.
            sNotification.s.defaults = -1;
            sNotification.s.flags |= Notification.FLAG_SHOW_LIGHTS;
            sNotification.s.tickerText = z.n_2.b(notificationText);
            sNotification.s.icon = R.drawable.icono_notificacion_vfq;

            sNotification.e = z.n_2.b(notificationFlyOverText);
            sNotification.e(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            sNotification.f = z.n_2.b(notificationTitle);
            sNotification.p = 1;
            sNotification.j = 2;

            z.m_2 shortNotificationText = new z.m_2();
            shortNotificationText.b = z.n_2.b(notificationTitle);
            sNotification.f(shortNotificationText);
            // Only a NullPointerException is absorbed here. A ClassCastException, such as a
            // non-bitmap drawable, reaches the outer catch, and no notification is posted.
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    sNotification.d(((BitmapDrawable) context.getResources().getDrawable(R.drawable.icono_notificacion_vfq_color, null)).getBitmap());
                } else {
                    sNotification.d(((BitmapDrawable) context.getResources().getDrawable(R.drawable.icono_notificacion_vfq_color)).getBitmap());
                }
            } catch (NullPointerException ne) {
                FirebaseCrashlytics.getInstance().recordException(ne);
            }

            // Any destiny outside 1 to 7 builds no PendingIntent at all.
            switch (destiny) {
                case 1:
                case 2:
                    Intent homeIntent = new Intent(context, HomeActivity.class);
                    z.w_2 homeTask = new z.w_2(context);
                    ArrayList<Intent> homeIntents = homeTask.b;
                    Context homeContext = homeTask.c;
                    ComponentName homeComponent = new ComponentName(homeContext, HomeActivity.class);
                    int homeInsertAt = homeIntents.size();
                    // Parent activities of HomeActivity go in front of the intent
                    try {
                        for (Intent parent = z.i_2.b(homeContext, homeComponent); parent != null; parent = z.i_2.b(homeContext, parent.getComponent())) {
                            // Every parent is inserted at the same index, pushing earlier ones to
                            // the right, so the root ends up first. For Home -> P1 -> P2 the list
                            // is [P2, P1], and Home is then appended.
                            homeIntents.add(homeInsertAt, parent);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // This is caught by the outer handler, so a missing activity drops the
                        // whole notification.
                        throw new IllegalArgumentException(e);
                    }
                    homeIntents.add(homeIntent);
                    // FLAG_IMMUTABLE exists only from API 23; older versions get
                    // FLAG_UPDATE_CURRENT instead.
                    sNotification.g = Build.VERSION.SDK_INT >= 23 ? homeTask.a(PendingIntent.FLAG_IMMUTABLE) : homeTask.a(PendingIntent.FLAG_UPDATE_CURRENT);
                    sNotification.c(true);
                    break;
                case 3:
                    Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(extras.get("extra_parameter_url")));
                    z.w_2 urlTask = new z.w_2(context);
                    urlTask.b.add(urlIntent);
                    sNotification.g = Build.VERSION.SDK_INT >= 23 ? urlTask.a(PendingIntent.FLAG_IMMUTABLE) : urlTask.a(PendingIntent.FLAG_UPDATE_CURRENT);
                    sNotification.c(true);
                    break;
                case 4:
                    Intent verifiqueIntent = new Intent(context, SplashActivityLite.class);
                    z.w_2 verifiqueTask = new z.w_2(context);
                    verifiqueTask.b.add(verifiqueIntent);
                    sNotification.g = Build.VERSION.SDK_INT >= 23 ? verifiqueTask.a(PendingIntent.FLAG_IMMUTABLE) : verifiqueTask.a(PendingIntent.FLAG_UPDATE_CURRENT);
                    sNotification.c(true);
                    break;
                case 5:
                case 6:
                case 7:
                    Intent appMessage = new Intent(context, SplashActivityLite.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_parameter_origin", NotificationHelper.class.getCanonicalName());
                    String tag = "main";
                    // Only 5, 6 and 7 reach here, so the "main" default is always replaced.
                    switch (destiny) {
                        case 5:
                            tag = "purchases";
                            break;
                        case 6:
                            tag = "login";
                            break;
                        case 7:
                            tag = "google_drive_config";
                            break;
                    }
                    bundle.putString("tag", tag);
                    appMessage.putExtras(bundle);
                    z.w_2 appMessageTask = new z.w_2(context);
                    ArrayList<Intent> appMessageIntents = appMessageTask.b;
                    Context appMessageContext = appMessageTask.c;
                    // Parents are looked up for HomeActivity, not SplashActivityLite. The stack is
                    // HomeActivity's parent chain, without HomeActivity itself, with the splash
                    // intent on top.
                    ComponentName appMessageComponent = new ComponentName(appMessageContext, HomeActivity.class);
                    int appMessageInsertAt = appMessageIntents.size();
                    // Parent activities of HomeActivity go in front of the intent
                    try {
                        for (Intent parent = z.i_2.b(appMessageContext, appMessageComponent); parent != null; parent = z.i_2.b(appMessageContext, parent.getComponent())) {
                            appMessageIntents.add(appMessageInsertAt, parent);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        throw new IllegalArgumentException(e);
                    }
                    appMessageIntents.add(appMessage);
                    sNotification.g = Build.VERSION.SDK_INT >= 23 ? appMessageTask.a(PendingIntent.FLAG_IMMUTABLE) : appMessageTask.a(PendingIntent.FLAG_UPDATE_CURRENT);
                    sNotification.c(true);
                    break;
            }

            // Math.random() is in [0, 1), so the id runs from 1 to 10000000. Each call therefore
            // posts a separate notification instead of replacing one, and two calls can still pick
            // the same id.
            int notificationId = (int) (Math.random() * 10000000) + 1;
            sNotification.j = 1;
            if (notificationManager != null) {
                notificationManager.notify(notificationId, sNotification.a());
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
