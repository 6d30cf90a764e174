/*
 * Keeps the FAQ document current and rebuilds the menu index from it. loadFaqs compares the remote
 * version with the stored one and downloads the localized FAQ JSON when they differ. Otherwise it
 * falls back through loadDefaultFaqs to the stored or bundled copy, and both paths persist the
 * document and version in PreferenceStore. It then clears the shared CategoryIndex and refills it
 * from the stored document, or from one fallback option when parsing fails, before invoking the
 * callback.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.google.sheets.ExportParams;
import app.google.sheets.ResourceText;
import app.google.sheets.TemplateFiller;
import app.menu.CategoryIndex;
import app.menu.MenuOption;
import app.menu.OptionWrapper;
import se.galvitro.app.android.data.vo.Locale;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class FaqLoader {

    /**
     * Holds the last FAQ JSON chosen by either loader, mirrored in the "FAQs" preference.
     */
    public static String faqsJson;

    public interface FaqLoadCallback {
        void onComplete();
    }

    /**
     * The callback also runs when no document or version is stored, in which case the index is
     * left untouched.
     */
    public static void loadFaqs(final FaqLoadCallback callback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            loadDefaultFaqs();
        } else checkVersion: {
            // This is the stored version. It is replaced by the remote version whenever one is
            // returned, so the comparison below uses the newest known value.
            String localVersion = PreferenceStore.getPreference("VersionFAQs");
            String urlBaseExport = ExportParams.UrlConstants.FAQ_URL;
            String localUrlVersionParams = TemplateFiller.localizeKey(urlBaseExport, "v.json");
            String remoteVersion = ApiClient.requestBody(localUrlVersionParams);
            // A null or empty remote reply keeps the stored version. Only an empty stored version
            // seeds the bundled JSON as version "1".
            if (remoteVersion == null || remoteVersion.equals("")) {
                if (localVersion.equals("")) {
                    faqsJson = ResourceText.getString(R.string.default_json_faqs);
                    PreferenceStore.savePreference("FAQs", faqsJson);
                    PreferenceStore.savePreference("VersionFAQs", "1");
                    setFaqVersion("1");
                    // Skip the download but still rebuild the options below
                    break checkVersion;
                }
            } else {
                localVersion = remoteVersion;
            }
            // A match means the selected language already holds this version. Example: a remote
            // "4" against "4" reuses the stored copy. A remote "5" against "4", or against a
            // version that setFaqVersion cleared to null, downloads again.
            if (localVersion.equals(GlobalApplication.locales.get(UserPreferences.getSelectedLanguage()).getFaqsVersion())) {
                loadDefaultFaqs();
            } else {
                String localUrlDataParams = TemplateFiller.localizeKey(urlBaseExport, ".json");
                String faqs = ApiClient.requestBody(localUrlDataParams);
                // An empty or null download leaves the previous document in place through
                // loadDefaultFaqs.
                if (faqs != null && !faqs.equals("")) {
                    try {
                        faqsJson = faqs;
                        PreferenceStore.savePreference("FAQs", faqsJson);
                        PreferenceStore.savePreference("VersionFAQs", localVersion);
                        setFaqVersion(localVersion);
                    } catch (Exception e) {
                        loadDefaultFaqs();
                    }
                } else {
                    loadDefaultFaqs();
                }
            }
        }
        // The shared index is emptied before refilling, so options from an older document do not
        // survive the rebuild.
        CategoryIndex categoryIndex = ((GlobalApplication) GlobalApplication.appContext).getCategoryIndex();
        String version = PreferenceStore.getPreference("VersionFAQs");
        String document = PreferenceStore.getPreference("FAQs");
        // Both preferences must be non-empty; otherwise the index keeps its previous contents.
        if (!document.isEmpty() && !version.isEmpty()) {
            ArrayList options = categoryIndex.entries;
            if (!options.isEmpty()) {
                options.clear();
            }
            if (!categoryIndex.optionsByKey.isEmpty()) {
                categoryIndex.optionsByKey.clear();
            }
            ArrayList<String> categories = categoryIndex.categories;
            if (!categories.isEmpty()) {
                categories.clear();
            }
            if (!categoryIndex.optionsByCategory.isEmpty()) {
                categoryIndex.optionsByCategory.clear();
            }
            if (categoryIndex.menuJson != null) {
                categoryIndex.menuJson = null;
            }
            if (!options.isEmpty()) {
                options.clear();
            }
            // This fresh map replaces optionsByKey only if parsing fails. After a good parse,
            // optionsByCode points back at the index's own map.
            HashMap defaultOptions = new HashMap<>();
            Map optionsByCode = defaultOptions;
            try {
                if (document.isEmpty()) {
                    MenuOption option = new MenuOption();
                    option.category = "{{1}}";
                    option.code = "-10000";
                    option.type = "1";
                    option.title = "{{2}}";
                    option.keys = "";
                    option.error = "{{3}}";
                    option.url = "https://www.vendor.example/contactenos/";
                    document = "{\n    \"opciones\" :\n    [\n        {\n          \"categoria\": \"{{1}}\",\n          \"codigo\": \"-10000\",\n          \"tipo\": \"1\",\n          \"titulo\": \"{{2}}\",\n          \"claves\": \"\",\n          \"error\": \"{{3}}\",\n          \"url\": \"https://www.vendor.example/contactenos\",\n          \"pais\": \"CO\",\n          \"progressMessage\": \"\"\n        }\n    ]\n}"
                            .replace("{{1}}",
                            ((GlobalApplication) GlobalApplication.appContext)
                            .getString(R.string.faq_error_default_replace_template1))
                            .replace("{{2}}",
                            ((GlobalApplication) GlobalApplication.appContext)
                            .getString(R.string.faq_error_default_replace_template2))
                            .replace("{{3}}",
                            ((GlobalApplication) GlobalApplication.appContext)
                            .getString(R.string.faq_error_default_replace_template3));
                    option.category = option.category.replace("{{1}}",
                            ((GlobalApplication) GlobalApplication.appContext)
                            .getString(R.string.faq_error_default_replace_template1));
                    option.title = option.title.replace("{{2}}",
                            ((GlobalApplication) GlobalApplication.appContext)
                            .getString(R.string.faq_error_default_replace_template2));
                    option.error = option.error.replace("{{3}}",
                            ((GlobalApplication) GlobalApplication.appContext)
                            .getString(R.string.faq_error_default_replace_template3));
                    categoryIndex.optionsByKey.put("0", option);
                    options.add(new OptionWrapper(option));
                }
                // menuJson is assigned the "opciones" array inside the call, and the grouped
                // result becomes optionsByCategory.
                categoryIndex.optionsByCategory = categoryIndex.groupByCategory(
                        categoryIndex.menuJson = new JSONObject(document).getJSONArray("opciones"));
                optionsByCode = categoryIndex.optionsByKey;
            } catch (JSONException e) {
                e.getMessage();
                MenuOption option = new MenuOption();
                option.category = "{{1}}";
                option.code = "-10000";
                option.type = "1";
                option.title = "{{2}}";
                option.keys = "";
                option.error = "{{3}}";
                option.url = "https://www.vendor.example/contactenos/";
                option.category = "{{1}}"
                        .replace("{{1}}",
                        ((GlobalApplication) GlobalApplication.appContext)
                        .getString(R.string.faq_error_default_replace_template1));
                option.title = option.title.replace("{{2}}",
                        ((GlobalApplication) GlobalApplication.appContext)
                        .getString(R.string.faq_error_default_replace_template2));
                option.error = option.error.replace("{{3}}",
                        ((GlobalApplication) GlobalApplication.appContext)
                        .getString(R.string.faq_error_default_replace_template3));
                // The option is stored under key "0" with code "-10000", both in the fresh map and
                // in the entry list.
                defaultOptions.put("0", option);
                options.add(new OptionWrapper(option));
            }
            options.size();
            // Installs either the index's own map or the single-option fallback map.
            categoryIndex.optionsByKey = optionsByCode;
        }
        callback.toString();
        callback.onComplete();
    }

    /**
     * Chooses between the stored document and the bundled default. A stored version of "1" or an
     * empty document selects the bundled JSON; anything else keeps what is stored. Example:
     * version "" with document "" yields the bundled text, saved as version "1". Version "6" with
     * a stored document keeps both.
     */
    public static void loadDefaultFaqs() {
        String localVersion = PreferenceStore.getPreference("VersionFAQs");
        String localDocument = PreferenceStore.getPreference("FAQs");
        if (localDocument.equals("") || localVersion.equals("1")) {
            faqsJson = ResourceText.getString(R.string.default_json_faqs);
        } else {
            faqsJson = localDocument;
        }
        PreferenceStore.savePreference("FAQs", faqsJson);
        // An empty version is normalised to "1", matching the bundled JSON.
        if (localVersion.equals("1") || localVersion.equals("")) {
            localVersion = "1";
        }
        PreferenceStore.savePreference("VersionFAQs", localVersion);
        setFaqVersion(localVersion);
    }

    /**
     * Clears the FAQ version on every locale, then sets it only on the selected language, so a
     * version is remembered for one language at a time.
     */
    public static void setFaqVersion(String version) {
        for (final Locale locale : GlobalApplication.locales) {
            locale.setFaqsVersion(null);
        }
        GlobalApplication.locales.get(UserPreferences.getSelectedLanguage()).setFaqsVersion(version);
    }

}
