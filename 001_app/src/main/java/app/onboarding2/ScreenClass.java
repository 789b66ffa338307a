package app.onboarding2;

import Ta.a_2;
import Ta.b_2;

/**
 * OnboardingWaveImage picks one wave drawable per constant and compares these by ordinal.
 */
public enum ScreenClass {
    MOBILE_PORTRAIT,
    TABLET_PORTRAIT,
    TABLET_LANDSCAPE,
    TV;

    private static final a_2 $ENTRIES = b_2.a(values());
}
