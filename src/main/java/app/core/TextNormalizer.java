package app.core;

import java.text.Normalizer;

/**
 * Text comparison helper: removes accents and other combining marks, so "Cédula" and "Cedula"
 * match in the list filters.
 */
public final class TextNormalizer {

    private TextNormalizer() {
    }

    public static String stripDiacritics(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
