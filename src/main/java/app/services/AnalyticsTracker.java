/*
 * Sends Firebase Analytics events and screen views, each tagged with a user tier. The constructor
 * fills the shared static FirebaseAnalytics instance once, and the static logging methods read it,
 * so a tracker must be constructed before any of them is called; otherwise the call fails inside
 * its try block and nothing is logged. Every logging method picks the tier the same way, prepends
 * its prefix to each string it sends, sets the "user_type" user property, logs, and then turns
 * analytics collection on.
 */
package app.services;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.SessionStore;

import java.util.Objects;

import se.galvitro.app.android.services.util.GlobalApplication;

/**
 * Firebase Analytics event and screen tracking.
 *
 */
public final class AnalyticsTracker {

    /**
     * Shared by all trackers and null until the first constructor call with a usable context.
     */
    public static FirebaseAnalytics analytics;

    /**
     * Initializes the shared Firebase Analytics instance.
     *
     */
    public AnalyticsTracker(final Context context) {
        // Only the first construction creates the instance; contexts passed to later constructors
        // are ignored.
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
    }

    public static void logLabeledEvent(
            final String event,
            final String labelText,
            final String countryText) {

        try {

            String prefix = "";
            String userType = "free";

            // The premium check comes first, so a vertical layout with an active session still
            // reports "P-" and premium rather than authenticated.
            if (GlobalApplication.isVerticalLayout()) {
                prefix = "P-";
                userType = "premium";
            } else if (SessionStore.hasSession()) {
                prefix = "A-";
                userType = "authenticated";
            }

            final Bundle params = new Bundle();
            // Example: label "Home" from a user with a session is sent as "A-Home". A null
            // countryText becomes the literal "A-null" through string concatenation.
            params.putString("label", prefix + labelText);
            params.putString("label_country", prefix + countryText);

            analytics.setUserProperty("user_type", userType);
            analytics.logEvent(event, params);
            analytics.setAnalyticsCollectionEnabled(true);

        } catch (Exception e) {
            e.getMessage();
        }

    }

    public static void logCategorizedEvent(
            final String event,
            final String category,
            final String action,
            final String label) {

        try {

            String prefix = "";
            String userType = "free";

            if (GlobalApplication.isVerticalLayout()) {
                prefix = "P-";
                userType = "premium";
            } else if (SessionStore.hasSession()) {
                prefix = "A-";
                userType = "authenticated";
            }

            final Bundle params = new Bundle();

            // Null arguments are left out of the bundle instead of being sent as a prefixed "null"
            // string.
            if (category != null) {
                params.putString("category", prefix + category);
            }

            if (action != null) {
                params.putString("action", prefix + action);
            }

            if (label != null) {
                params.putString("label", prefix + label);
            }

            analytics.setUserProperty("user_type", userType);
            analytics.logEvent(event, params);
            analytics.setAnalyticsCollectionEnabled(true);

        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * The screen name gets the same tier prefix as event labels, so "Home" for a premium user is
     * reported as "P-Home".
     */
    public static void logScreenView(final Activity activity, final String screenName) {

        Objects.toString(activity);

        try {

            String prefix = "";
            String userType = "free";

            if (GlobalApplication.isVerticalLayout()) {
                prefix = "P-";
                userType = "premium";
            } else if (SessionStore.hasSession()) {
                prefix = "A-";
                userType = "authenticated";
            }

            analytics.setUserProperty("user_type", userType);
            // Passing null as the class override leaves the screen class for Firebase to derive
            // from the activity.
            analytics.setCurrentScreen(activity, prefix + screenName, null);
            analytics.setAnalyticsCollectionEnabled(true);

        } catch (Exception e) {
            e.getMessage();
        }

    }

}
