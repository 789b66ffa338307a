package de.briritra.elderio.lib;

public enum SheetState2 {
    HIDDEN,
    COLLAPSED,
    EXPANDED;
    /**
     * values() returns the constants in declaration order: HIDDEN, COLLAPSED, EXPANDED.
     */
    private static final Ta.a_2 ENTRIES = Ta.b_2.a(values());
}
