package app.google.sheets;

import com.google.gson.Gson;

import se.galvitro.app.android.data.vo.Settings;
import se.galvitro.app.android.services.util.GlobalApplication;

import app.util.PreferenceStore;

/**
 * Collection of static methods with different checks and tasks.
 */
public final class AppUtils {

    // Global application object
    public static final GlobalApplication app = (GlobalApplication) GlobalApplication.appContext;

    /**
     * Builds a human-readable file size string; the result is not returned.
     */
    public static void formatSize(long size) {
        // Divides by 1024 up to three times with integer truncation, e.g. 123456789 gives 120563
        // KB and then 117 MB; values under 1024 keep no suffix.
        long b = 1024;
        String t = null;
        if (size >= b) {
            size = size / b;
            t = " KB";
            if (size >= b) {
                size = size / b;
                t = " MB";
                if (size >= b) {
                    size = size / b;
                    t = " GB";
                }
            }
        }
        StringBuilder s = new StringBuilder(Long.toString(size));
        // Inserts a comma every three digits from the right, e.g. "1234567" becomes "1,234,567";
        // "123" gets none because i reaches 0.
        int i = s.length();
        while ((i -= 3) > 0) {
            s.insert(i, ',');
        }
        if (t != null) s.append(t);
    }

    /**
     * Returns corresponding version of URL (depending on the type of store)
     */
    public static String getSettingValue() {
        String result = null;
        // The stored "settings" preference must hold Settings JSON; without it the getters below
        // have no object to run on.
        String settings = PreferenceStore.getPreference("settings");
        Settings setting = new Gson().fromJson(settings, Settings.class);

        String urlGooglePlayStore
                = setting.getUrlGooglePlayStore();

        result = urlGooglePlayStore;

        // The sync check alone decides which of the two stored URLs is returned.
        if (AppUtils.isSyncEnabled())
        {
            result = setting.getUrlHuaweiAppGallery();
        }
        return result;
    }

    /**
     * Checks whether sync is available and not disabled in the application object.
     */
    public static boolean isSyncEnabled() {
        return app.syncAvailable && !app.syncDisabled;
    }
}
