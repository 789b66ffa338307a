/*
 * Reports a feature flag; isEnabled unconditionally returns true for every caller.
 */
package app.lint;

public abstract class FeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
