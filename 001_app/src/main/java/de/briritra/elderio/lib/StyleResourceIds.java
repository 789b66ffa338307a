/*
 * Three literal style values plus one copied, when the class initializes, from the Material
 * Components library's generated R.style class.
 */
package de.briritra.elderio.lib;

public abstract class StyleResourceIds {
    public static int styleId1 = 2132017175;
    public static int styleId2 = 2132017478;
    public static int styleId3 = 2132017944;
    /**
     * Theme of the display-list bottom sheet dialog.
     */
    public static int bottomSheetDialog = com.google.android.material.R.style.Theme_Design_Light_BottomSheetDialog;
}
