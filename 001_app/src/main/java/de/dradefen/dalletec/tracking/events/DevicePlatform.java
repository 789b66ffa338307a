package de.dradefen.dalletec.tracking.events;

import Ta.b_2;

public enum DevicePlatform {
    /**
     * Each constant keeps a fixed label; Mobile is labelled App.
     */
    Mobile("App"),
    FireTV("Amazon Fire TV"),
    AndroidTV("Android TV");

    DevicePlatform(String label) {
        this.label = label;
    }

    private final String label;

    private static final Ta.a_2 ENTRIES = b_2.a(values());
}
