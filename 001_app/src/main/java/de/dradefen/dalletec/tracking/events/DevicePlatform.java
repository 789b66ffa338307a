/*
 * Three device platforms, each keeping a fixed label in a private field; its FireTV and AndroidTV
 * differ from DistributionChannel's constants.
 */
package de.dradefen.dalletec.tracking.events;

public enum DevicePlatform {
    Mobile("App"),
    FireTV("Amazon Fire TV"),
    AndroidTV("Android TV");

    DevicePlatform(String label) {
        this.label = label;
    }

    private final String label;

    private static final kotlin.enums.EnumEntries<DevicePlatform> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
