/*
 * Lists widget layouts, each paired with its raw string, which safeValueOf maps back to its
 * constant, falling back to $UNKNOWN.
 */
package de.dalletec.api.graphql.apollo.type;

public enum WidgetType {
    BANNER("banner"),
    GRIDLIST("gridlist"),
    STAGE("stage"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    WidgetType(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static WidgetType safeValueOf(String rawValue) {
        for (WidgetType e: values()) {
            if (e.rawValue.equals(rawValue)) {
                return e;
            }
        }
        // A null argument also reaches this fallback, since String.equals(null) is false.
        return $UNKNOWN;
    }
}
