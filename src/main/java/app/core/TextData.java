/*
 * Immutable holder of one string, read back through getText.
 */
package app.core;

public final class TextData {
    private final String text;

    public TextData(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
