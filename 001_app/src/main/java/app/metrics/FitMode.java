/*
 * Two fitting choices, FILL or FIT, with a private Kotlin entries list.
 */
package app.metrics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FitMode {
    FILL, FIT;

    private static final EnumEntries<FitMode> ENTRIES = EnumEntriesKt.enumEntries(values());
}
