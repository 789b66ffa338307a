/*
 * Two-value enum, EXACT or INEXACT, with a private Kotlin entries list.
 */
package app.metrics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Scale {
    EXACT, INEXACT;

    private static final EnumEntries<Scale> ENTRIES = EnumEntriesKt.enumEntries(values());
}
