package tools;

import app.google.sheets.AppUtils;
import app.util.SettingsManager;
import se.galvitro.app.android.data.vo.Settings;

/**
 * URL opened in the browser for the home list's own items (codes 1000 and -1), which carry no URL
 * of their own: the app's page in the store the device uses, as the remote settings give it.
 */
public final class DefaultUrls {

    private DefaultUrls() {
    }

    public static String get() {
        Settings settings = SettingsManager.getSettings();
        return AppUtils.isSyncEnabled() ? settings.getUrlHuaweiAppGallery() : settings.getUrlGooglePlayStore();
    }
}
