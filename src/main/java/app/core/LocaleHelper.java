package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.util.PreferenceStore;
import app.util.UserPreferences;

import se.galvitro.app.android.services.util.GlobalApplication;

/**
 * The app's language: one of GlobalApplication.locales (es, en, pt), chosen by its index and kept
 * in the "selected_language" preference.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    /**
     * Applies the saved language to the context's resources.
     */
    public static void setLocale(Context context) {
        if (context == null) {
            return;
        }
        String language = getCurrentLanguage();
        java.util.Locale locale = new java.util.Locale(language);
        java.util.Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Saves the language at index and applies it to the application and, when given, to the
     * context (an Activity).
     */
    public static void applyLocale(Context context, int index) {
        PreferenceStore.savePreference("selected_language", String.valueOf(index));
        setLocale(GlobalApplication.appContext);
        setLocale(context);
    }

    /**
     * Index in GlobalApplication.locales of the language code; 0 (the first language) when it is
     * not one of them.
     */
    public static int findLocaleIndex(String language) {
        for (int i = 0; i < GlobalApplication.locales.size(); i++) {
            if (GlobalApplication.locales.get(i).getLanguage().equals(language)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Code of the saved language ("es", "en" or "pt").
     */
    public static String getCurrentLanguage() {
        int index = UserPreferences.getSelectedLanguage();
        if (index < 0 || index >= GlobalApplication.locales.size()) {
            index = 0;
        }
        return GlobalApplication.locales.get(index).getLanguage();
    }
}
