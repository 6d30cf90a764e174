package localization;

import android.content.Context;
import android.content.res.Configuration;

import se.galvitro.app.android.services.util.GlobalApplication;

/**
 * Reads an app string in a given language, whatever language the app shows.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * The string resource resId as translated for locale.
     */
    public static String format(java.util.Locale locale, int resId) {
        Configuration configuration = new Configuration(GlobalApplication.appContext.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context localized = GlobalApplication.appContext.createConfigurationContext(configuration);
        return localized.getResources().getString(resId);
    }
}
