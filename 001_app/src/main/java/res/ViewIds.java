/*
 * Names view identifiers as public static, non-final int fields that hold literal values fixed in
 * this class. Nothing here reads an R class, so the values change only by editing this class or by
 * assignment at runtime.
 */
package res;

public abstract class ViewIds {
   /**
    * tv_season through tv_toast run consecutively from 2131362490 to 2131362494. After them the
    * values rise with gaps, for example vw_splash at 2131362539 and pivot_youth at 2131362541.
    */
   public static int tv_season = 2131362490;
   public static int tv_series_info = 2131362491;
   public static int tv_series_title = 2131362492;
   public static int tv_series_year = 2131362493;
   public static int tv_toast = 2131362494;
   public static int vw_splash = 2131362539;
   public static int pivot_youth = 2131362541;
   public static int id_mirror = 2131362550;
   public static int id_start = 2131362551;
   public static int id_top = 2131362552;
   public static int id_view = 2131362553;
   public static int id_opaque = 2131362575;
   public static int id_viewlist = 2131362579;
   public static int id_with = 2131362597;
   public static int id_within = 2131362600;
   public static int bt_collect = 2131362649;
   public static int zn_media_aria_label = 2131362668;
   public static int zn_options_aria_label = 2131362669;
   public static int txt_content = 2131362680;
   public static int txt_hint = 2131362681;
   public static int txt_title = 2131362690;
   public static int id_newline = 2131362732;
   public static int id_playback_position = 2131362733;
   public static int id_playback_speed = 2131362734;
   public static int id_scroll = 2131362735;
   public static int id_sensitivity = 2131362736;
   /**
    * From id_number the list interleaves two increasing runs, alternating line by line until
    * composition. One run holds id_number 2131361884, id_border 2131361889, id_checkbox 2131361924
    * and so on; the other holds id_quit 2131362737, id_remove 2131362738, id_sort 2131362739 and
    * so on.
    */
   public static int id_number = 2131361884;
   public static int id_quit = 2131362737;
   public static int id_border = 2131361889;
   public static int id_remove = 2131362738;
   public static int id_checkbox = 2131361924;
   public static int id_sort = 2131362739;
   public static int id_key = 2131361925;
   public static int id_match = 2131362809;
   public static int id_backward = 2131361972;
   public static int id_median = 2131362844;
   public static int layout_column = 2131362002;
   public static int layout_show = 2131362849;
   public static int layout_limit = 2131362005;
   public static int layout_media = 2131362852;
   public static int id_connect = 2131362020;
   public static int id_minimum = 2131362853;
   public static int position = 2131362034;
   public static int id_correction = 2131362855;
   public static int language_code = 2131362036;
   public static int id_start_load = 2131362856;
   public static int id_termination = 2131362041;
   public static int id_notification = 2131362857;
   public static int id_resolve = 2131362042;
   public static int composable = 2131362858;
   public static int layout_backward = 2131362050;
   public static int layout_center = 2131362859;
   public static int layout_distance = 2131362066;
   public static int composition = 2131362860;
   public static int layout_broadcast = 2131362067;
   /**
    * The alternation stops here: layout_broadcast and layout_forward take 2131362067 and
    * 2131362068. Every field from there to id_vertical at 2131362312 continues the lower run in
    * increasing order.
    */
   public static int layout_forward = 2131362068;
   public static int layout_left = 2131362111;
   public static int layout_parent = 2131362142;
   public static int layout_right = 2131362144;
   public static int id_crossfade = 2131362145;
   public static int id_previous = 2131362207;
   public static int id_time = 2131362227;
   public static int id_known = 2131362241;
   public static int id_low = 2131362286;
   public static int id_resume = 2131362311;
   public static int id_vertical = 2131362312;
}
