/*
 * Lists thirty consecutive int values, resourceId1 to resourceId30, and gives each one the name of
 * a dark or light palette colour. The first fifteen become the dark names and the last fifteen the
 * light names, in the same name order as the colour indices of IntegerResourceIds. Each named
 * field copies its value when the class initializes, so assigning a resourceIdN later does not
 * change any name that was set from it.
 */
package de.briritra.elderio.lib;

public abstract class StringResourceIds {
    /**
     * The values rise by one per number: resourceIdN is 2131099690 plus N, so resourceId30 is
     * 2131099720.
     */
    public static int resourceId1 = 2131099691;
    public static int resourceId10 = 2131099700;
    public static int resourceId11 = 2131099701;
    public static int resourceId12 = 2131099702;
    public static int resourceId13 = 2131099703;
    public static int resourceId14 = 2131099704;
    public static int resourceId15 = 2131099705;
    public static int resourceId16 = 2131099706;
    public static int resourceId17 = 2131099707;
    public static int resourceId18 = 2131099708;
    public static int resourceId19 = 2131099709;
    public static int resourceId2 = 2131099692;
    public static int resourceId20 = 2131099710;
    public static int resourceId21 = 2131099711;
    public static int resourceId22 = 2131099712;
    public static int resourceId23 = 2131099713;
    public static int resourceId24 = 2131099714;
    public static int resourceId25 = 2131099715;
    public static int resourceId26 = 2131099716;
    public static int resourceId27 = 2131099717;
    public static int resourceId28 = 2131099718;
    public static int resourceId29 = 2131099719;
    public static int resourceId3 = 2131099693;
    public static int resourceId30 = 2131099720;
    public static int resourceId4 = 2131099694;
    public static int resourceId5 = 2131099695;
    public static int resourceId6 = 2131099696;
    public static int resourceId7 = 2131099697;
    public static int resourceId8 = 2131099698;
    public static int resourceId9 = 2131099699;
    /**
     * Fallback colours of theme/EldeRioColors (res/values/c_colors.xml, ids pinned in c_public.xml),
     * named by their order: the dark palette, then the light one, each sorted by name.
     */
    public static int darkColorBackground = resourceId1;
    public static int darkColorDark = resourceId2;
    public static int darkColorDarkest = resourceId3;
    public static int darkColorLight = resourceId4;
    public static int darkColorLightest = resourceId5;
    public static int darkColorOnPrimary = resourceId6;
    public static int darkColorOnSecondary = resourceId7;
    public static int darkColorOnSurface = resourceId8;
    /**
     * A dark name whose colour index is k uses resourceId k+1: darkColorPrimary has index 8 and
     * takes resourceId9, 2131099699.
     */
    public static int darkColorPrimary = resourceId9;
    public static int darkColorPrimaryDark = resourceId10;
    public static int darkColorPrimaryLive = resourceId11;
    public static int darkColorSecondary = resourceId12;
    public static int darkColorSurface = resourceId13;
    public static int darkColorTertiary = resourceId14;
    public static int darkColorTertiaryDark = resourceId15;
    /**
     * Light names match their indices directly, because index 15 is skipped: lightColorBackground
     * is index 16 and resourceId16, and lightColorPrimary is index 24 and resourceId24,
     * 2131099714.
     */
    public static int lightColorBackground = resourceId16;
    public static int lightColorDark = resourceId17;
    public static int lightColorDarkest = resourceId18;
    public static int lightColorLight = resourceId19;
    public static int lightColorLightest = resourceId20;
    public static int lightColorOnPrimary = resourceId21;
    public static int lightColorOnSecondary = resourceId22;
    public static int lightColorOnSurface = resourceId23;
    public static int lightColorPrimary = resourceId24;
    public static int lightColorPrimaryDark = resourceId25;
    public static int lightColorPrimaryLive = resourceId26;
    public static int lightColorSecondary = resourceId27;
    public static int lightColorSurface = resourceId28;
    public static int lightColorTertiary = resourceId29;
    public static int lightColorTertiaryDark = resourceId30;
}
