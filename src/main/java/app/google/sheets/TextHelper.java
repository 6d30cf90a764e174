package app.google.sheets;

import app.lookup.PatternUtil;

public final class TextHelper {
    /**
     * Any exception from the transformer yields the literal "ERROR" instead of propagating to the
     * caller.
     */
    public static String transform(String value) {
        String res;
        try {
            String enc;
            enc = PatternUtil.lookupLegacy(value, 1, null, null, null,
                    false, null, 0)[0];
            res = enc;
        } catch (Exception ignored) {
            res = "ERROR";
        }
        return res;
    }
}
