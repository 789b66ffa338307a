/*
 * Three sheet states, HIDDEN, COLLAPSED and EXPANDED, with a cached Kotlin entries list.
 */
package de.briritra.elderio.lib;

public enum SheetState2 {
    HIDDEN,
    COLLAPSED,
    EXPANDED;
    private static final kotlin.enums.EnumEntries<SheetState2> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
