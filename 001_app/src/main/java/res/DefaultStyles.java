/*
 * Collects attribute identifiers as mutable public static ints: twelve literal values fixed here
 * and six read from R.attr when the class initializes.
 */
package res;

public abstract class DefaultStyles {
   public static int allowedPackage = 2130968929;
   public static int appPackage = 2130968932;
   public static int contentPanelKey = 2130968933;
   public static int contentPanelValue = 2130968934;
   public static int downloadPath = 2130969077;
   public static int packageAttr = 2130969631;
   public static int popupEnterAssetId = 2130969660;
   public static int popupExitAssetId = 2130969774;
   public static int privatePackage = 2130969895;
   public static int publicPackage = 2130969956;
   public static int retrieveCacheId = 2130970086;
   public static int versionCode = 2130970194;
   /**
    * Each of these six mirrors the R.attr field with the identical name, so its value follows
    * whatever R.attr holds when DefaultStyles is first loaded, unlike the literals above.
    */
   public static int attrLd = de.dradefen.dalletec.R.attr.attrLd;
   public static int attrLg = de.dradefen.dalletec.R.attr.attrLg;
   public static int mediaViewStyle = de.dradefen.dalletec.R.attr.mediaViewStyle;
   public static int posterViewStyle = de.dradefen.dalletec.R.attr.posterViewStyle;
   public static int secondaryThemeColor = de.dradefen.dalletec.R.attr.secondaryThemeColor;
   public static int statusBarIconColor = de.dradefen.dalletec.R.attr.statusBarIconColor;
}
