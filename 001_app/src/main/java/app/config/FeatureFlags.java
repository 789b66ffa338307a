package app.config;

/**
 * Feature flags.
 */
public abstract class FeatureFlags {

    /**
     * Whether the feature is enabled; always true.
     */
    public static boolean isFeatureEnabled() {
        // Branches taken only on a false result are unreachable while this stays constant.
        return true;
    }
}
