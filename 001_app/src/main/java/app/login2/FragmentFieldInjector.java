/*
 * Writes one dependency into a LoginFragment field per call; the five methods are independent, so
 * their order does not matter and a repeated call overwrites.
 */
package app.login2;

import android.content.SharedPreferences;

import app.auth.profile.AccessTokenParser;

import app.data3.SubscriptionSubjects;

import app.tracking2.TrackingConfig;

import auth.token.TokenRefresher;

public abstract class FragmentFieldInjector {
    /**
     * Each argument is stored as given, without a null check.
     */
    public static void injectAnalytics(final LoginFragment fragment, final SubscriptionSubjects sessionStore) {
        fragment.sessionStore = sessionStore;
    }

    public static void injectConfig(final LoginFragment fragment, final TokenRefresher saveAuth) {
        fragment.saveAuth = saveAuth;
    }

    public static void injectPreferences(final LoginFragment fragment, final SharedPreferences preferences) {
        fragment.preferences = preferences;
    }

    public static void injectTracker(final LoginFragment fragment, final AccessTokenParser tokenProfileTypeMapper) {
        fragment.tokenProfileTypeMapper = tokenProfileTypeMapper;
    }

    public static void injectLogger(final LoginFragment fragment, final TrackingConfig trackingConfig) {
        fragment.trackingConfig = trackingConfig;
    }
}
