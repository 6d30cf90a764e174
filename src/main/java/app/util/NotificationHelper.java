/*
 * Builds and posts one notification from the application context, with the destiny code choosing
 * what a tap opens: the home screen, a URL, or the splash activity with or without routing extras.
 * The URL for destiny 3 comes from the static extras map, which a caller has to fill before the
 * call. Every notification goes on one high-importance channel that is created again on each call.
 * Failures are recorded to Crashlytics and the notification is then not posted.
 */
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

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.SplashActivityLite;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class NotificationHelper {

    /**
     * Read only by destiny 3, under the key "extra_parameter_url". A null map or a missing key
     * makes the URL parse throw, which the outer catch records, and nothing is posted.
     */
    public static HashMap<String, String> extras;

    /**
     * Destiny 1 or 2 opens HomeActivity with its parents, 3 views the URL, 4 opens
     * SplashActivityLite, and 5 to 7 open it with a tag. Any other value posts the notification
     * with no tap action.
     */
    public static void showNotification(String tickerText, String title, String content, int destiny) {
        try {
            Context context = GlobalApplication.appContext;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationManager notificationChannelClient = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26. Creating an id that already exists keeps the user's
            // settings for it, so repeating this on every call does not reset them.
            if (notificationChannelClient != null && Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel = new NotificationChannel("101010292838475757", "Notificaciones", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.enableVibration(true);
                notificationChannelClient.createNotificationChannel(notificationChannel);
            }

            // The channel id must match the one created above; below API 26 it is ignored.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "101010292838475757");
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            // DEFAULT_LIGHTS among those bits also sets Notification.FLAG_SHOW_LIGHTS.
            builder.setTicker(tickerText);
            builder.setSmallIcon(R.drawable.icono_notificacion_vfq);

            builder.setContentTitle(title);
            // From API 26 the channel's sound and importance apply instead of these builder
            // settings.
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            builder.setContentText(content);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            // The expanded view shows the whole content; the collapsed view shows the single-line
            // content text.
            bigTextStyle.bigText(content);
            builder.setStyle(bigTextStyle);
            try {
                // The two-argument getDrawable with a theme exists only from API 21.
                if (Build.VERSION.SDK_INT >= 21) {
                    builder.setLargeIcon(((BitmapDrawable) context.getResources().getDrawable(R.drawable.icono_notificacion_vfq_color, null)).getBitmap());
                } else {
                    builder.setLargeIcon(((BitmapDrawable) context.getResources().getDrawable(R.drawable.icono_notificacion_vfq_color)).getBitmap());
                }
            } catch (NullPointerException ne) {
                // Only a NullPointerException is caught here: the notification is still posted,
                // just without the large icon.
                FirebaseCrashlytics.getInstance().recordException(ne);
            }

            switch (destiny) {
                case 1:
                case 2:
                    Intent homeIntent = new Intent(context, HomeActivity.class);
                    TaskStackBuilder homeTask = TaskStackBuilder.create(context);
                    ComponentName homeComponent = new ComponentName(context, HomeActivity.class);
                    // Parent activities of HomeActivity go in front of the intent, the root first:
                    // for Home -> P1 -> P2 the stack is [P2, P1], and Home is then appended. A
                    // missing activity throws IllegalArgumentException, which the outer handler
                    // catches, so the whole notification is dropped.
                    homeTask.addParentStack(homeComponent);
                    // HomeActivity is added last, so it is the screen shown on tap, with its
                    // parents behind it.
                    homeTask.addNextIntent(homeIntent);
                    // FLAG_IMMUTABLE exists only from API 23; older versions get
                    // FLAG_UPDATE_CURRENT instead. The request code is the destiny: the system
                    // reuses a PendingIntent whose intent (extras aside) and code match, so each
                    // destiny keeps its own extras.
                    builder.setContentIntent(Build.VERSION.SDK_INT >= 23 ? homeTask.getPendingIntent(destiny, PendingIntent.FLAG_IMMUTABLE) : homeTask.getPendingIntent(destiny, PendingIntent.FLAG_UPDATE_CURRENT));
                    builder.setAutoCancel(true);
                    break;
                case 3:
                    // Opens the parsed URL with ACTION_VIEW in whatever app handles it; no parent
                    // stack is added.
                    Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(extras.get("extra_parameter_url")));
                    TaskStackBuilder urlTask = TaskStackBuilder.create(context);
                    urlTask.addNextIntent(urlIntent);
                    builder.setContentIntent(Build.VERSION.SDK_INT >= 23 ? urlTask.getPendingIntent(destiny, PendingIntent.FLAG_IMMUTABLE) : urlTask.getPendingIntent(destiny, PendingIntent.FLAG_UPDATE_CURRENT));
                    builder.setAutoCancel(true);
                    break;
                case 4:
                    // Destiny 4 opens the splash activity with no extras and no parents.
                    Intent verifiqueIntent = new Intent(context, SplashActivityLite.class);
                    TaskStackBuilder verifiqueTask = TaskStackBuilder.create(context);
                    verifiqueTask.addNextIntent(verifiqueIntent);
                    builder.setContentIntent(Build.VERSION.SDK_INT >= 23 ? verifiqueTask.getPendingIntent(destiny, PendingIntent.FLAG_IMMUTABLE) : verifiqueTask.getPendingIntent(destiny, PendingIntent.FLAG_UPDATE_CURRENT));
                    builder.setAutoCancel(true);
                    break;
                case 5:
                case 6:
                case 7:
                    Intent appMessage = new Intent(context, SplashActivityLite.class);
                    Bundle bundle = new Bundle();
                    // The origin extra holds this class's canonical name; the tag set below
                    // depends on the destiny.
                    bundle.putString("extra_parameter_origin", NotificationHelper.class.getCanonicalName());
                    String tag = "main";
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
                    TaskStackBuilder appMessageTask = TaskStackBuilder.create(context);
                    // Parents are taken from HomeActivity, but the top intent is the splash
                    // activity. HomeActivity itself is therefore not in the stack, only its
                    // declared parents.
                    ComponentName appMessageComponent = new ComponentName(context, HomeActivity.class);
                    // Parent activities of HomeActivity go in front of the intent
                    appMessageTask.addParentStack(appMessageComponent);
                    appMessageTask.addNextIntent(appMessage);
                    builder.setContentIntent(Build.VERSION.SDK_INT >= 23 ? appMessageTask.getPendingIntent(destiny, PendingIntent.FLAG_IMMUTABLE) : appMessageTask.getPendingIntent(destiny, PendingIntent.FLAG_UPDATE_CURRENT));
                    builder.setAutoCancel(true);
                    break;
            }

            // Math.random() lies in [0, 1), so the cast gives 0 to 9,999,999 and the id runs from
            // 1 to 10,000,000. A fresh id per call makes notifications stack; a repeated id would
            // replace the earlier one.
            int notificationId = (int) (Math.random() * 10000000) + 1;
            // Replaces the PRIORITY_MAX set earlier: the value 1 is PRIORITY_HIGH, which devices
            // below API 26 use in place of channel importance.
            builder.setPriority(1);
            // With no notification manager, nothing is posted.
            if (notificationManager != null) {
                notificationManager.notify(notificationId, builder.build());
            }
        } catch (Exception ex) {
            // Any other failure in building or posting is recorded, and the notification is
            // dropped.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
