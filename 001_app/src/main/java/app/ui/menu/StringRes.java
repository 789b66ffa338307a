/*
 * Holds string resource ids in mutable static int fields; seven are literal values and
 * settingsLabel is taken from the app's generated R class.
 */
package app.ui.menu;

public abstract class StringRes {
    public static int string023 = 2131951651;
    public static int string1b2 = 2131952050;
    public static int string25b = 2131952219;
    public static int string2db = 2131952347;
    public static int string2dc = 2131952348;
    public static int string2dd = 2131952349;
    public static int string2de = 2131952350;
    public static int settingsLabel = de.dradefen.dalletec.R.string.settingsLabel;
}
