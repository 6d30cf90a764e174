// Stand-in for Firebase Cloud Messaging (not available here): keeps the topic subscriptions and a
// locally made registration token in memory, talks to no server.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public class FirebaseMessaging {
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();
    private boolean autoInitEnabled = true;
    private String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
            c(instance);
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return changeTopic(topic, true);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return changeTopic(topic, false);
    }

    private Task<Void> changeTopic(String topic, boolean subscribe) {
        if (topic != null && topic.startsWith("/topics/")) {
            topic = topic.substring("/topics/".length());
        }
        if (topic == null || !TOPIC_NAME.matcher(topic).matches()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic
                    + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}."));
        }
        synchronized (this) {
            // Topic operations need a registration token, as in the library.
            startSyncIfNecessary();
            if (subscribe) {
                topics.add(topic);
            } else {
                topics.remove(topic);
            }
        }
        return Tasks.forResult(null);
    }

    private synchronized void startSyncIfNecessary() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
    }

    /** Start-up step of the library: with auto-init on, makes sure a registration token exists. */
    public static void c(FirebaseMessaging messaging) {
        if (messaging.autoInitEnabled) {
            messaging.startSyncIfNecessary();
        }
    }

    /** Start-up step of the library for topic sync: with auto-init on, the topics need a token. */
    public static void h(FirebaseMessaging messaging) {
        if (messaging.autoInitEnabled) {
            messaging.startSyncIfNecessary();
        }
    }
}
