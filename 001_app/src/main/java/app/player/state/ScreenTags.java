/*
 * Holds a shared, mutable tag string, initially equal to ScreenKeys.key.
 */
package app.player.state;

public abstract class ScreenTags {
    public static String tag = "f8.g";
}
