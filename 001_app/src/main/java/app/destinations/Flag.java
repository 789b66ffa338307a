/*
 * Gives flags an isEnabled default that routes through a static helper which always returns false.
 */
package app.destinations;

public interface Flag {
    default boolean isEnabled() {
        return FlagDefaults.isEnabledDefault(this);
    }
    abstract class FlagDefaults {
        public static boolean isEnabledDefault(Flag flag) {
            return false;
        }
    }
}
