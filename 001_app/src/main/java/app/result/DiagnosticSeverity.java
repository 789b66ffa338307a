/*
 * Three severity levels, in declaration order: WARNING, ERROR, HIDDEN.
 */
package app.result;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DiagnosticSeverity {
    WARNING,
    ERROR,
    HIDDEN;

    /**
     * Read-only list of the constants, built once from values().
     */
    private static final EnumEntries<DiagnosticSeverity> ENTRIES = EnumEntriesKt.enumEntries(values());
}
