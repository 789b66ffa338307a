/*
 * Lists the four screen layout classes that OnboardingWaveImage uses to pick its wave drawable.
 */
package app.onboarding2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenClass {
    MOBILE_PORTRAIT,
    TABLET_PORTRAIT,
    TABLET_LANDSCAPE,
    TV;

    private static final EnumEntries<ScreenClass> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
