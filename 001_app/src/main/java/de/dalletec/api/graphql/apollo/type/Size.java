/*
 * Lists size values, each paired with a lowercase raw string, which safeValueOf maps back to its
 * constant.
 */
package de.dalletec.api.graphql.apollo.type;

public enum Size {
    S("s"),
    M("m"),
    L("l"),
    XL("xl"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    Size(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static Size safeValueOf(String rawValue) {
        for (Size e: values()) {
            // Matching is exact and case-sensitive, so "S" returns $UNKNOWN and only "s" returns
            // S.
            if (e.rawValue.equals(rawValue)) {
                return e;
            }
        }
        return $UNKNOWN;
    }
}
