package common;

import app.google.sheets.TextHelper;
import app.menu.DialogOption;
import app.util.PreferenceStore;
import se.galvitro.app.android.data.vo.FunctionVO;

/**
 * The HTML template of a type 5 ("function") source. The template is downloaded from the source's
 * url and kept in the preferences under "funcion" + code, so it can be used again offline.
 */
public final class FunctionCache {

    /** Template of the source being opened. */
    public static FunctionVO current;

    private FunctionCache() {
    }

    /** Downloads the source's template and stores it; on failure the stored one is used. */
    public static void fetchFunction(DialogOption option) {
        if (current == null) {
            current = new FunctionVO();
        }
        String html = TextHelper.fetchText(option.url);
        // TextHelper gives "ERROR" when the download fails.
        if (html == null || html.equals("") || html.equals("ERROR")) {
            loadLocalFunction(option);
            return;
        }
        current.setHtmlTemplate(html);
        PreferenceStore.savePreference("funcion" + option.code, html);
    }

    /** Uses the template stored for the source (empty when none was ever stored). */
    public static void loadLocalFunction(DialogOption option) {
        if (current == null) {
            current = new FunctionVO();
        }
        current.setHtmlTemplate(PreferenceStore.getPreference("funcion" + option.code));
    }
}
