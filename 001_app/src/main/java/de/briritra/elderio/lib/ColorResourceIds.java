/*
 * Holds one static int field, colorId1; being non-final, it can be reassigned at runtime.
 */
package de.briritra.elderio.lib;

public abstract class ColorResourceIds {
    public static int colorId1 = 2131296260;
}
