/*
 * Lists decor values, each paired with its raw string; safeValueOf maps a raw string back to its
 * constant.
 */
package de.dalletec.api.graphql.apollo.type;

public enum Decor {
    NONE("none"),
    MUSTSEE("mustSee"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    Decor(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static Decor safeValueOf(String rawValue) {
        for (Decor e: values()) {
            if (e.rawValue.equals(rawValue)) {
                return e;
            }
        }
        // A null or unmatched argument returns $UNKNOWN instead of throwing.
        return $UNKNOWN;
    }
}
