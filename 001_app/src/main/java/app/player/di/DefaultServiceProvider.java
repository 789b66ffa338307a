/*
 * Returns the TextParser held by the LocalDimensionsHolder.Default singleton instance.
 */
package app.player.di;

import app.time.TextParser;

public abstract class DefaultServiceProvider {
    public static final TextParser getDefaultService() {
        return LocalDimensionsHolder.Default.instance.getService();
    }
}
