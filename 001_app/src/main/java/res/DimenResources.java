package res;

/**
 * Mutable static ints, not constants. Declaration order is not value order here.
 */
public abstract class DimenResources {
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
    * The tooltip entries, 2131166262 to 2131166278, fall inside the private range of 2131166257 to
    * 2131166301, not after it.
    */
   public static int tooltip_corner_radius = 2131166262;
   public static int tooltip_horizontal_padding = 2131166263;
   public static int tooltip_margin = 2131166267;
   public static int tooltip_precise_anchor_extra_offset = 2131166268;
   public static int tooltip_precise_anchor_threshold = 2131166276;
   public static int tooltip_y_offset_non_touch = 2131166278;
}
