/*
 * Recommendation event kinds whose toString returns the label, so concatenation gives
 * Autoplay_First_Reco rather than AUTOPLAY_FIRST_RECO; name() and valueOf still use the constant
 * names.
 */
package de.dradefen.dalletec.tracking.events;

public enum RecoEventType {
    USERACTION("Useraction"),
    AUTOPLAY_FIRST_RECO("Autoplay_First_Reco"),
    AUTOPLAY_PLAYLIST("Autoplay_Playlist"),
    FIRST_RECO("First_Reco"),
    RECO("Reco"),
    USERACTION_MULTISTREAM("Useraction_Multistream");

    RecoEventType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }

    private final String label;

    private static final kotlin.enums.EnumEntries<RecoEventType> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
