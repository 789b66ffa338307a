/*
 * Padding choices in declaration order: none, zero and space.
 */
package app.time;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaddingMode {
    NONE,
    ZERO,
    SPACE;

    private static final EnumEntries<PaddingMode> ENTRIES = EnumEntriesKt.enumEntries(values());
}
