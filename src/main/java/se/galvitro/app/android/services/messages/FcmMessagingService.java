/*
 * Receives Firebase Cloud Messaging data messages and turns them into local notifications. It also
 * keeps the device's topic subscriptions in step with the app's state. subscribeTopics runs from
 * onNewToken and from AppInitTask at startup. It joins exactly one of the audience topics
 * "premium", "autenticados" and "free", leaves the other two, and always joins "test_google" and
 * "noticias". It then leaves each per-language topic built from GlobalApplication.locales and
 * joins the one for the current language. onMessageReceived reads the "tag" field of the data
 * payload and picks a notification type number for NotificationHelper.
 */
package se.galvitro.app.android.services.messages;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.util.NotificationHelper;
import app.util.SessionStore;

import app.google.sheets.TemplateFiller;

import java.util.HashMap;
import java.util.Map;

import se.galvitro.app.android.data.vo.Locale;
import se.galvitro.app.android.services.util.GlobalApplication;

public class FcmMessagingService extends FirebaseMessagingService {

    public FcmMessagingService() {
    }

    /**
     * Safe to call repeatedly: each branch subscribes to its own audience topic and unsubscribes
     * from the other two. Whatever the earlier state was, only one audience topic is left
     * requested.
     */
    public static void subscribeTopics() {
        // The layout check comes before the session check. A user with a session and the
        // "vertical" layout is put in "premium", not "autenticados".
        if (GlobalApplication.isVerticalLayout()) {
            FirebaseMessaging.getInstance().subscribeToTopic("test_google");
            FirebaseMessaging.getInstance().subscribeToTopic("premium");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("autenticados");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("free");
        } else if (SessionStore.hasSession()) {
            FirebaseMessaging.getInstance().subscribeToTopic("test_google");
            FirebaseMessaging.getInstance().subscribeToTopic("autenticados");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("premium");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("free");
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("test_google");
            FirebaseMessaging.getInstance().subscribeToTopic("free");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("autenticados");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("premium");
        }
        FirebaseMessaging.getInstance().subscribeToTopic("noticias");
        // For the three locales es, en and pt, this leaves the topics
        // TemplateFiller.localizedPreference builds from "es", "en" and "pt". The current-language
        // topic is subscribed afterwards, so if its name equals one of these it is joined again.
        for (Locale l : GlobalApplication.locales){
            String topicName = TemplateFiller.localizedPreference(l.getLanguage());
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName);
        }
        String topicName = TemplateFiller.localizeKey("language", null);
        FirebaseMessaging.getInstance().subscribeToTopic(topicName);

    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();

        // Only data payloads produce a notification. A message whose data map is empty shows
        // nothing here.
        if (remoteMessage.getData().size() > 0) {
            remoteMessage.getData().toString();

            Map< String, String > mapa = remoteMessage.getData();
            // Tag to type mapping: "url" gives 3, "purchases" 5, "login" 6 and
            // "google_drive_config" 7. Any other value, including a missing tag (null), gives 4.
            // The "title" value is passed as both of the first two arguments. A missing title or
            // body key passes null.
            String tag = mapa.get("tag");
            if ("url".equals(tag)) {
                // For "url" messages the payload's "title" and "link" are copied into the extras,
                // and the send method is fixed to "get".
                HashMap<String, String> extras = new HashMap<String, String>();
                extras.put("extra_parameter_title", mapa.get("title"));
                extras.put("extra_parameter_url", mapa.get("link"));
                extras.put("extra_parameters_send_method", "get");
                // The extras go into a static field of NotificationHelper, so they are assigned
                // before showNotification is called.
                NotificationHelper.extras = extras;
                NotificationHelper.showNotification(mapa.get("title"), mapa.get("title"), mapa.get("body"), 3);
            } else if (("purchases".equals(tag))) {
                NotificationHelper.showNotification(mapa.get("title"), mapa.get("title"), mapa.get("body"), 5);
            } else if (("login".equals(tag))) {
                NotificationHelper.showNotification(mapa.get("title"), mapa.get("title"), mapa.get("body"), 6);
            } else if (("google_drive_config".equals(tag))) {
                NotificationHelper.showNotification(mapa.get("title"), mapa.get("title"), mapa.get("body"), 7);
            } else {
                NotificationHelper.showNotification(mapa.get("title"), mapa.get("title"), mapa.get("body"), 4);
            }
        }

        if (remoteMessage.getNotification() != null) {
            remoteMessage.getNotification().getBody();
        }
    }

    @Override
    public final void onNewToken(final String refreshedToken) {
        // The superclass handler runs first; the subscriptions are then requested again.
        super.onNewToken(refreshedToken);
        subscribeTopics();
    }
}
