/*
 * Immutable holder pairing a text string with an enabled flag; both values are fixed at
 * construction and only read afterward.
 */
package app.model3;

public final class TextWithFlag {
    private final String text;
    private final boolean enabled;

    public TextWithFlag(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
