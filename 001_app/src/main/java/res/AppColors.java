/*
 * Groups color identifiers as public static ints. The first twelve are literal values written into
 * this class. The rest copy R.color fields of the same name when AppColors initializes.
 */
package res;

/**
 * None of the fields are final, so an assignment anywhere changes the value for every later
 * reader. Code that needs the current value has to read the field when it uses it.
 */
public abstract class AppColors {
   public static int color_adapterClassName = 2131099690;
   public static int color_application = 2131099721;
   public static int color_customSurfaceMigration = 2131099725;
   public static int color_downloadPriorities = 2131099729;
   public static int color_downloadPrioritiesLive = 2131099809;
   public static int color_savePlayerPositions = 2131099889;
   public static int common_google_signin_btn_text_dark_default = 2131099894;
   public static int common_google_signin_btn_text_dark_pressed = 2131099895;
   public static int common_google_signin_btn_text_light_default = 2131099898;
   public static int ic_launcher_background = 2131100614;
   public static int privateCustomSurfaceMigration = 2131100670;
   public static int start_color = 2131100677;
   /**
    * From here to the end, each field takes the R.color field with the identical name. Renaming
    * that resource stops this class compiling until the right-hand side is updated too.
    */
   public static int bottomSheetBackground = de.dradefen.dalletec.R.color.bottomSheetBackground;
   public static int channelBackground = de.dradefen.dalletec.R.color.channelBackground;
   public static int checkListItemColor = de.dradefen.dalletec.R.color.checkListItemColor;
   public static int colorLc = de.dradefen.dalletec.R.color.colorLc;
   public static int colorLi = de.dradefen.dalletec.R.color.colorLi;
   public static int defaultTabIndicator = de.dradefen.dalletec.R.color.defaultTabIndicator;
   public static int onboardingTitle = de.dradefen.dalletec.R.color.onboardingTitle;
   public static int primary = de.dradefen.dalletec.R.color.primary;
   public static int secondaryText = de.dradefen.dalletec.R.color.secondaryText;
   public static int statusBar = de.dradefen.dalletec.R.color.statusBar;
   public static int tutorialAccent = de.dradefen.dalletec.R.color.tutorialAccent;
   public static int tutorialText = de.dradefen.dalletec.R.color.tutorialText;
}
