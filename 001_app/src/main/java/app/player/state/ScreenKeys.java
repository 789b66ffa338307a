/*
 * Holds a shared, mutable string key; any code may reassign it.
 */
package app.player.state;

public abstract class ScreenKeys {
    public static String key = "f8.g";
}
