/*
 * Returns the TextParser held by the Route.ForId singleton instance.
 */
package app.player.di;

import app.time.TextParser;

public abstract class AltServiceProvider {
    public static final TextParser getAltService() {
        return Route.ForId.instance.getService();
    }
}
