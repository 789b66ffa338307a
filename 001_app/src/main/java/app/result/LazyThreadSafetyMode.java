/*
 * Three thread safety modes: SYNCHRONIZED, PUBLICATION and NONE.
 */
package app.result;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    /**
     * Read-only list of the constants, in declaration order.
     */
    private static final EnumEntries<LazyThreadSafetyMode> ENTRIES = EnumEntriesKt.enumEntries(values());
}
