/*
 * Singleton exposing one fixed button scale size, ScaleSize.Small, set once in the static
 * initializer.
 */
package app.design.tokens;

import app.theme5.ScaleSize;

public final class ButtonTokens {
    public static final ButtonTokens INSTANCE;
    private static final ScaleSize size;

    static {
        INSTANCE = new ButtonTokens();
        size = ScaleSize.Small;
    }

    private ButtonTokens() {
        super();
    }

    public final ScaleSize getSize() {
        return ButtonTokens.size;
    }
}
