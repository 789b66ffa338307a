/*
 * Five skip lengths in seconds, from 10 to 90. intervalSeconds is private, with no accessor in
 * this enum.
 */
package de.briritra.elderio.lib;

public enum SkipInterval {
    INTERVAL_10(10),
    INTERVAL_15(15),
    INTERVAL_30(30),
    INTERVAL_60(60),
    INTERVAL_90(90);

    private final int intervalSeconds;

    SkipInterval(int intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

    private static final kotlin.enums.EnumEntries<SkipInterval> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
