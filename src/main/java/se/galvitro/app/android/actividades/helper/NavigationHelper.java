package se.galvitro.app.android.actividades.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.data.person.Person;

/**
 * Moves between screens: back to the home screen (with the extras the home list reads), to another
 * activity with extras, or out to another app that can show a URI.
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    /** Brings the home screen back, built anew, on top of the task. */
    public static void goHome(Activity activity) {
        activity.startActivity(homeIntent(activity, null));
    }

    /** Goes home with the given extras (they reach the home list as its arguments) and closes this screen. */
    public static void goHomeAndFinish(Activity activity, Map<String, ?> extras) {
        activity.startActivity(homeIntent(activity, extras));
        activity.finish();
    }

    /** Goes home with the given extras. */
    public static void startHomeActivity(Activity activity, Map<String, Object> extras) {
        activity.startActivity(homeIntent(activity, extras));
    }

    /** Goes home showing the person just read, with the message to show (request code under the "" key). */
    public static void openReadMessage(Activity activity, Person person, int requestCode, String message) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("extra_parameter_person", person);
        extras.put("", String.valueOf(requestCode));
        extras.put("extra_parameter_message", message);
        activity.startActivity(homeIntent(activity, extras));
    }

    public static void startActivityWithExtras(Activity activity, Class<?> target, HashMap<String, Object> extras) {
        Intent intent = new Intent(activity, target);
        putExtras(intent, extras);
        activity.startActivity(intent);
    }

    /** Opens the URI in another app; false when no app can show it. */
    public static boolean viewUri(Activity activity, Uri uri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static Intent homeIntent(Activity activity, Map<String, ?> extras) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        putExtras(intent, extras);
        return intent;
    }

    private static void putExtras(Intent intent, Map<String, ?> extras) {
        if (extras == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : extras.entrySet()) {
            intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
        }
    }
}
