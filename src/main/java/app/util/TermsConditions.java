/*
 * Loads the terms-and-conditions text and keeps it in currentText, in preferences and in the
 * selected locale's terms version. load stores the callback first, then fetches a remote version
 * string; the full text is downloaded only when that version differs from the selected locale's
 * stored one. Otherwise, and on any fetch failure, applyDefault serves the saved or bundled text.
 * Whichever path completes, the stored callback, if set, receives the text.
 */
package app.util;

import app.google.sheets.ExportParams;
import app.google.sheets.ResourceText;
import app.google.sheets.TemplateFiller;
import se.galvitro.app.android.data.vo.Locale;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class TermsConditions
{

    public static String currentText;

    /**
     * Static, so each load call replaces the previous callback, and applyDefault reports to
     * whichever one was set last.
     */
    public static TermsCallback callback;

    public interface TermsCallback { void onTermsReady(String terms); }

    public static void load(TermsCallback callback)
    {
        TermsConditions.callback = callback;

        if (NetworkUtils.isNetworkAvailable())
        {
            // The saved version is the fallback when the remote version fetch returns nothing.
            String currentVersion = PreferenceStore.getPreference("Terms&CondnsVersion");
            final String url = ExportParams.UrlConstants.TERMS_URL;
            // requestBody returns null on failure, a non-200 status or known error bodies, so null
            // or empty here means no remote version.
            String jsonstr = ApiClient.requestBody(TemplateFiller.localizeKey(url, "v.json"));
            if (jsonstr != null && !jsonstr.equals(""))
            {
                currentVersion = jsonstr;
            }
            else if (currentVersion.equals(""))
            {
                currentText = ResourceText.getString(R.string.disclaimer);
                PreferenceStore.savePreference("Terms&Condns", currentText);
                PreferenceStore.savePreference("Terms&CondnsVersion", "1");
                saveVersion("1");
                if (callback != null) callback.onTermsReady(ResourceText.getString(R.string.disclaimer));
                return;
            }
            // A match means the cached text is already current for the selected language.
            if (currentVersion.equals(GlobalApplication.locales
                    .get(UserPreferences.getSelectedLanguage()).getTermsVersion()))
            {
                applyDefault();
            }
            else
            {
                jsonstr = ApiClient.requestBody(TemplateFiller.localizeKey(url, ".json"));
                if (jsonstr != null && !jsonstr.equals(""))
                {
                    try
                    {
                        currentText = jsonstr;
                        PreferenceStore.savePreference("Terms&Condns", currentText);
                        PreferenceStore.savePreference("Terms&CondnsVersion", currentVersion);
                        saveVersion(currentVersion);
                        if (callback != null) callback.onTermsReady(currentText);
                    }
                    catch (Exception e)
                    {
                        applyDefault();
                    }
                }
                else
                {
                    applyDefault();
                }
            }
        }
        else
        {
            applyDefault();
        }
    }

    public static void applyDefault()
    {
        String version = PreferenceStore.getPreference("Terms&CondnsVersion");
        String terms = PreferenceStore.getPreference("Terms&Condns");

        // Version "1" marks the bundled disclaimer, so the text is refreshed from the resource
        // even when saved text exists.
        if (terms.equals("") || version.equals("1"))
        {
            currentText = ResourceText.getString(R.string.disclaimer);
        }
        else
        {
            currentText = terms;
        }

        PreferenceStore.savePreference("Terms&Condns", currentText);
        // For example, "" and "1" both become "1", while "3" stays "3".
        String finalVersion = version.equals("1") || version.equals("") ? "1" : version;
        PreferenceStore.savePreference("Terms&CondnsVersion", finalVersion);
        saveVersion(finalVersion);

        if (callback != null)
        {
            callback.onTermsReady(currentText);
        }
    }

    public static void saveVersion(String version)
    {
        // Every locale's version is cleared first, so only the selected language keeps one; after
        // a language switch, load compares against null, finds no match and downloads the text
        // again.
        for (Locale locale : GlobalApplication.locales)
        {
            locale.setTermsVersion(null);
        }
        GlobalApplication.locales.get(UserPreferences.getSelectedLanguage())
                .setTermsVersion(version);
    }
}
