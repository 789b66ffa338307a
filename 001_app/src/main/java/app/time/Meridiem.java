/*
 * Two period markers in declaration order: AM, then PM.
 */
package app.time;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Meridiem {
    AM,
    PM;

    private static final EnumEntries<Meridiem> ENTRIES = EnumEntriesKt.enumEntries(values());

}
