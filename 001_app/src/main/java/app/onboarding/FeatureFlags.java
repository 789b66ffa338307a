/*
 * Reports a feature as on: isEnabled returns true unconditionally.
 */
package app.onboarding;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
