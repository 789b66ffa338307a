/*
 * Two end reasons; ENTRIES holds them as Kotlin EnumEntries built from values().
 */
package de.briritra.elderio.lib;

public enum PlaybackEndReason {
    CLIP_ENDED,
    USER_INTERACTION;
    private static final kotlin.enums.EnumEntries<PlaybackEndReason> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
