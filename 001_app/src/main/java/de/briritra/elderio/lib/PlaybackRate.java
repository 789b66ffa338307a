/*
 * Eight fixed speed multipliers, from 0.25 to 2.0 in steps of 0.25, each read through
 * getMultiplier.
 */
package de.briritra.elderio.lib;

public enum PlaybackRate {
    RATE_0_25(0.25f),
    RATE_0_5(0.5f),
    RATE_0_75(0.75f),
    RATE_1(1.0f),
    RATE_1_25(1.25f),
    RATE_1_5(1.5f),
    RATE_1_75(1.75f),
    RATE_2(2.0f);

    PlaybackRate(float multiplier) {
        this.multiplier = multiplier;
    }

    private final float multiplier;

    /**
     * Lists the constants in declaration order, which is also the order of ascending multiplier.
     */
    private static final kotlin.enums.EnumEntries<PlaybackRate> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public final float getMultiplier() {
        return multiplier;
    }
}
