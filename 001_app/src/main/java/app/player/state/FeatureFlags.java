/*
 * Feature check that unconditionally reports enabled and takes no inputs.
 */
package app.player.state;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
