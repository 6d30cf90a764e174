/*
 * Wraps the private "Preferences" SharedPreferences file as plain string get, set and remove.
 * Writes are committed synchronously through one shared editor.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class PreferenceStore {

    /**
     * Created at class load from GlobalApplication.appContext, which must already be set.
     */
    public static final SharedPreferences preferences = GlobalApplication.appContext.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    public static final SharedPreferences.Editor editor = preferences.edit();

    public static boolean isVersionChanged() {
        String preferenceVersion = getPreference("Version");
        String currentVersion = GlobalApplication.appContext.getString(R.string.version);
        return !currentVersion.equals(preferenceVersion);
    }

    public static void savePreference(String key, String value) {
        editor.putString(key, value);
        // commit() writes to disk before returning; its boolean result is dropped.
        editor.commit();
    }

    public static String getPreference(String key) {
        // Absent keys read as "".
        return preferences.getString(key, "");
    }

    public static void removePreference(String key) {
        editor.remove(key).commit();
    }
}
