/*
 * Three broadcaster values, each with a fixed label returned by getLabel; UNSET has an empty
 * label.
 */
package de.dradefen.dalletec.tracking.events;

public enum Broadcaster {
    ARD("ARD"),
    ZDF("ZDF"),
    UNSET("");

    Broadcaster(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    private final String label;

    private static final kotlin.enums.EnumEntries<Broadcaster> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
