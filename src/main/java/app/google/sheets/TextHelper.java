package app.google.sheets;

import text.TextTransformer;

public final class TextHelper {
    /**
     * Any exception from the transformer yields the literal "ERROR" instead of propagating to the
     * caller.
     */
    public static String transform(String value) {
        String res;
        try {
            String enc;
            enc = TextTransformer.transform(value, 1, null, null, null,
                    null, false, null,
                    false, null);
            res = enc;
        } catch (Exception ignored) {
            res = "ERROR";
        }
        return res;
    }
}
