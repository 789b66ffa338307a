/*
 * Lists teaser kinds, each paired with its raw string; safeValueOf scans all constants in
 * declaration order and returns the first whose raw string equals the input.
 */
package de.dalletec.api.graphql.apollo.type;

public enum TeaserType {
    ONDEMAND("ondemand"),
    LIVE("live"),
    EVENT("event"),
    SHOW("show"),
    BROADCAST("broadcast"),
    POSTER("poster"),
    TOPIC("topic"),
    INTEREST("interest"),
    PLAYER("player"),
    TEXT("text"),
    /**
     * The raw string is camelCase, so "broadcastMainClip" matches and "broadcastmainclip" does
     * not.
     */
    BROADCASTMAINCLIP("broadcastMainClip"),
    COMPILATION("compilation"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    TeaserType(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static TeaserType safeValueOf(String rawValue) {
        for (TeaserType e: values()) {
            if (e.rawValue.equals(rawValue)) {
                return e;
            }
        }
        // Null or unmatched input, such as "video", gives $UNKNOWN.
        return $UNKNOWN;
    }
}
