/*
 * Holds a mutable public static default channel name string.
 */
package app.config;

public abstract class ChannelDefaults {
    public static String DEFAULT_CHANNEL_NAME = "C7.c";
}
