package app.text;

/**
 * Starts a StringBuilder with a given text, for joining texts in one expression.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
