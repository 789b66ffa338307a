/*
 * Holds two mutable static int layout values: one literal, and one copied from the generated R
 * class.
 */
package de.briritra.elderio.lib;

public abstract class LayoutResourceIds {
    public static int layoutId1 = 2131558434;
    /**
     * The toast of app/elderio/util/ArdToasts.
     */
    public static int toast = de.dradefen.dalletec.R.layout.elderio_toast;
}
