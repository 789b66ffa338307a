/*
 * Static setters writing a token refresher and a tracking config into a ResetPinWebFragment's
 * fields; each call overwrites the previous value.
 */
package app.login2;

import app.tracking2.TrackingConfig;

import auth.token.TokenRefresher;

public abstract class PreferenceInjector {
    public static void injectConfig(final ResetPinWebFragment fragment, final TokenRefresher saveAuth) {
        fragment.saveAuth = saveAuth;
    }

    public static void injectLogger(final ResetPinWebFragment fragment, final TrackingConfig trackingConfig) {
        fragment.trackingConfig = trackingConfig;
    }
}
