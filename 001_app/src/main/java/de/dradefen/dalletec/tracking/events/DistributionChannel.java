package de.dradefen.dalletec.tracking.events;

/**
 * Five distribution channels, each mapped to a fixed descriptive label returned by getLabel.
 * FireTV and AndroidTV also exist as constant names in DevicePlatform, but they are separate types
 * with different labels.
 */
public enum DistributionChannel {
    GooglePlayMobile("Android Mobile (Google Play Store)"),
    AmazonMobile("Android Mobile (Amazon App Store)"),
    FireTV("Amazon FireTV"),
    AndroidTV("Google AndroidTV"),
    FireTVAuto("Amazon FireTV Auto");

    DistributionChannel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    private final String label;

    private static final kotlin.enums.EnumEntries<DistributionChannel> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
