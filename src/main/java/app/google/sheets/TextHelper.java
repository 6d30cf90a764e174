package app.google.sheets;

import app.lookup.PatternUtil;

public final class TextHelper {
    /**
     * Downloads url's text by GET. Any exception yields the literal "ERROR" instead of propagating
     * to the caller.
     */
    public static String fetchText(String url) {
        String res;
        try {
            res = PatternUtil.lookupLegacy(url, 1, null, null, null,
                    false, null, 0)[0];
        } catch (Exception ignored) {
            res = "ERROR";
        }
        return res;
    }
}
