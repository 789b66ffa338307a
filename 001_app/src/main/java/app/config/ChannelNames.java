/*
 * Exposes a non-final static default channel name that any code may reassign.
 */
package app.config;

public abstract class ChannelNames {
    public static String DEFAULT_CHANNEL_NAME = "C7.c";
}
