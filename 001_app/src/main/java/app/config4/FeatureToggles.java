/*
 * Reports a single feature switch whose result is always true.
 */
package app.config4;

public abstract class FeatureToggles {

    public static boolean isEnabled() {
        return true;
    }
}
