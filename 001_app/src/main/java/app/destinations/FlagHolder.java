/*
 * Extends Flag, and its static helper forwards to Flag's default, so it also always yields false.
 */
package app.destinations;

public interface FlagHolder extends Flag {

    abstract class FlagHolderDefaults {
        public static boolean isFlagEnabledDefault(FlagHolder flagHolder) {
            return Flag.FlagDefaults.isEnabledDefault(flagHolder);
        }
    }
}
