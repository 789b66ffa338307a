/*
 * Holds dimension identifiers as mutable public static ints. Twenty are written out as literals
 * and fifteen are taken from same-named R.dimen fields. Nothing but direct assignment changes them
 * after class initialization.
 */
package res;

public abstract class DimenResources {
   /**
    * These literals stay constant in source, unlike the R.dimen-backed fields below, which take
    * whatever value R.dimen holds when DimenResources loads.
    */
   public static int compat_button_inset_horizontal_material = 2131165273;
   public static int compat_notification_large_icon_max_height = 2131165892;
   public static int compat_notification_large_icon_max_width = 2131165924;
   public static int notification_big_circle_margin = 2131165925;
   public static int notification_content_margin_start = 2131165927;
   public static int notification_large_icon_width = 2131165945;
   public static int notification_small_icon_size_as_large = 2131166194;
   public static int privateCompatShadowXRadius = 2131166257;
   public static int privateCompatShadowYRadius = 2131166264;
   public static int privateControllerHeight = 2131166275;
   public static int privateDetailHeight = 2131166286;
   public static int privateDrawableShadowRatio = 2131166288;
   public static int privateDropDownPadding = 2131166300;
   public static int privateTrackDefaultHeight = 2131166301;
   /**
    * Field order does not follow value order: tooltip_corner_radius holds 2131166262, below
    * privateCompatShadowYRadius at 2131166264 a few lines up. Don't infer a value from where a
    * field sits.
    */
   public static int tooltip_corner_radius = 2131166262;
   public static int tooltip_horizontal_padding = 2131166263;
   public static int tooltip_margin = 2131166267;
   public static int tooltip_precise_anchor_extra_offset = 2131166268;
   public static int tooltip_precise_anchor_threshold = 2131166276;
   public static int tooltip_y_offset_non_touch = 2131166278;
   /**
    * Each remaining field copies the R.dimen field of the same name. A rename or removal in
    * R.dimen breaks compilation here until the right-hand side is changed to match.
    */
   public static int availabilityMarginTop = de.dradefen.dalletec.R.dimen.availabilityMarginTop;
   public static int categorySpacing = de.dradefen.dalletec.R.dimen.categorySpacing;
   public static int dimenLd = de.dradefen.dalletec.R.dimen.dimenLd;
   public static int dimenLt = de.dradefen.dalletec.R.dimen.dimenLt;
   public static int gridPadding = de.dradefen.dalletec.R.dimen.gridPadding;
   public static int gridSpacing = de.dradefen.dalletec.R.dimen.gridSpacing;
   public static int horizontalSpacing = de.dradefen.dalletec.R.dimen.horizontalSpacing;
   public static int portraitTeaserWidth = de.dradefen.dalletec.R.dimen.portraitTeaserWidth;
   public static int scroll_threshold = de.dradefen.dalletec.R.dimen.scroll_threshold;
   public static int sectionSpacing = de.dradefen.dalletec.R.dimen.sectionSpacing;
   public static int sectionSpacingCompact = de.dradefen.dalletec.R.dimen.sectionSpacingCompact;
   public static int subtitleMarginTop = de.dradefen.dalletec.R.dimen.subtitleMarginTop;
   public static int teaserHorizontalSpacing = de.dradefen.dalletec.R.dimen.teaserHorizontalSpacing;
   public static int teaserSpacing = de.dradefen.dalletec.R.dimen.teaserSpacing;
   public static int titleMarginTop = de.dradefen.dalletec.R.dimen.titleMarginTop;
}
