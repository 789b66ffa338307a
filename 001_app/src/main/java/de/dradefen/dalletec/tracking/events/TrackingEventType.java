package de.dradefen.dalletec.tracking.events;

import Ta.b_2;

public enum TrackingEventType {
    PAGE_DISPLAY("page.display"),
    /**
     * Teaser view, click and bookmark share the publisher prefix; page display does not.
     */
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

    private static final Ta.a_2 ENTRIES = b_2.a(values());
}
