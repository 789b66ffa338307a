/*
 * Four tracking event types mapped to dotted labels read through getLabel, for example TEASER_VIEW
 * to publisher.impression.
 */
package de.dradefen.dalletec.tracking.events;

public enum TrackingEventType {
    PAGE_DISPLAY("page.display"),
    TEASER_VIEW("publisher.impression"),
    TEASER_CLICK("publisher.click"),
    TEASER_BOOKMARK("publisher.bookmark");

    TrackingEventType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    private final String label;

    private static final kotlin.enums.EnumEntries<TrackingEventType> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
