/*
 * Returns the TextParser held by the BasicButton.Fallback singleton instance.
 */
package app.player.di;

import app.time.TextParser;

public abstract class FallbackServiceProvider {
    public static final TextParser getFallbackService() {
        return BasicButton.Fallback.instance.getService();
    }
}
