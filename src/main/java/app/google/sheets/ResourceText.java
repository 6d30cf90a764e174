package app.google.sheets;

import java.nio.charset.StandardCharsets;

import se.galvitro.app.android.services.util.GlobalApplication;

/**
 * Texts for the app's code: a string resource in the app's current language, and barcode bytes
 * as text.
 */
public final class ResourceText {

    private ResourceText() {
    }

    public static String getString(int resId) {
        return GlobalApplication.appContext.getString(resId);
    }

    /**
     * One character per byte (ISO-8859-1), so that character offsets in the text are the byte
     * offsets of the barcode's fields.
     */
    public static String fromBytes(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }
}
