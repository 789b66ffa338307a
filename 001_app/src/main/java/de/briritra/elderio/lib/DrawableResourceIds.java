/*
 * Groups mutable static int drawable values: twelve numbered literal fields plus one copied, when
 * the class initializes, from the app's generated R.drawable class.
 */
package de.briritra.elderio.lib;

public abstract class DrawableResourceIds {

    /**
     * Non-final, so any code can reassign these, and a field set from another one keeps the value
     * it copied.
     */
    public static int drawableId1 = 2131230858;
    public static int drawableId10 = 2131230937;
    public static int drawableId11 = 2131231461;
    public static int drawableId12 = 2131231472;
    public static int drawableId2 = 2131230859;
    public static int drawableId3 = 2131230866;
    public static int drawableId4 = 2131230876;
    public static int drawableId5 = 2131230881;
    public static int drawableId6 = 2131230893;
    public static int drawableId7 = 2131230895;
    public static int drawableId8 = 2131230897;
    public static int drawableId9 = 2131230901;
    /**
     * Fallback icon of elements/EldeRioIcon when no drawable has the icon class name.
     */
    public static int elderio_drawable_chromecast = de.dradefen.dalletec.R.drawable.elderio_drawable_chromecast;
}
