/*
 * Creates a Route by passing both arguments to TimeZoneUtils.toLocalDateTime.
 */
package app.player.di;

public abstract class PlayerFactory {
    public static final Route createPlayer(ArdPalette type, ButtonLabel entry) {
        return TimeZoneUtils.toLocalDateTime(type, entry);
    }
}
