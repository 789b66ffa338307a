package de.dradefen.dalletec.tracking.events;

import Ta.b_2;

public enum Broadcaster {
    ARD("ARD"),
    ZDF("ZDF"),
    /**
     * UNSET carries an empty label rather than null.
     */
    UNSET("");

    Broadcaster(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    private final String label;

    private static final Ta.a_2 ENTRIES = b_2.a(values());
}
