/*
 * Holds drawable resource ids as public static int fields that are not final, so any code can
 * reassign them at runtime; nine are integer literals and the last three are read from the app's
 * generated R class.
 */
package app.ui.menu;

/*
 * Drawable resource ids, named after their values.
 */
public abstract class DrawableRes {
    public static int drawable1bf = 2131231167;
    public static int drawable231 = 2131231281;
    public static int drawable232 = 2131231282;
    public static int drawable233 = 2131231283;
    public static int drawable24d = 2131231309;
    public static int drawable251 = 2131231313;
    public static int drawable2f6 = 2131231478;
    public static int drawable2fd = 2131231485;
    public static int drawable3bd = 2131231677;
    public static int manageAccountIcon = de.dradefen.dalletec.R.drawable.ic_manage_account;
    public static int settingsIcon = de.dradefen.dalletec.R.drawable.ic_settings;
    public static int logoutIcon = de.dradefen.dalletec.R.drawable.ic_logout;
}
