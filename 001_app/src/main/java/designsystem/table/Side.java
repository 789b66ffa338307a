/*
 * Names the two horizontal sides, left and right, and keeps the Kotlin enum entries in a static
 * list.
 */
package designsystem.table;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Side {
    LEFT,
    RIGHT;

    private static final EnumEntries<Side> entries = EnumEntriesKt.enumEntries(values());

}
