/*
 * Singleton whose only method returns the default ArdPalette from ArdPalette's companion object.
 */
package app.player.di;

public final class DefaultPlayerHolder {
    public static final DefaultPlayerHolder instance = new DefaultPlayerHolder();

    private DefaultPlayerHolder() {
    }

    public final ArdPalette getDefaultPlayer() {
        return ArdPalette.Companion.getDefault();
    }
}
