package de.briritra.elderio.lib;

public abstract class LayoutResourceIds {
    /**
     * Not final, so the value can be reassigned at runtime.
     */
    public static int layoutId1 = 2131558434;
}
