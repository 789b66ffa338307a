package res;

/**
 * Mutable static ints, not constants. In every name and name0 pair, the 0 variant holds the higher
 * value.
 */
public abstract class StringResources {
   /**
    * For example, grid_select_category is 2131951932, while grid_select_category0 is 2131952378.
    */
   public static int grid_select_category = 2131951932;
   public static int grid_select_category0 = 2131952378;
   public static int grid_select_series = 2131951939;
   public static int grid_select_series0 = 2131952380;
   public static int icon_content_description = 2131951949;
   public static int icon_content_description0 = 2131952381;
   public static int person_content_description = 2131951950;
   public static int person_content_description0 = 2131952382;
   public static int thumbnail_content_description = 2131951951;
   public static int thumbnail_content_description0 = 2131952383;
   public static int toggle_content_description = 2131951952;
   public static int toggle_content_description0 = 2131952384;
   public static int button_arguments = 2131952160;
   public static int button_arguments0 = 2131952385;
   public static int button_negative = 2131952175;
   public static int button_negative0 = 2131952388;
   public static int button_positive = 2131952182;
   public static int button_positive0 = 2131952389;
   public static int button_speed = 2131952221;
   public static int button_speed0 = 2131952390;
   public static int button_previous = 2131952247;
   public static int button_previous0 = 2131952393;
   public static int button_track = 2131952248;
   public static int button_track0 = 2131952558;
   public static int button_low = 2131952249;
   public static int button_low0 = 2131952565;
   public static int button_medium = 2131952257;
   public static int button_medium0 = 2131952566;
   /**
    * button_high has no 0 partner. Code wanting one must not assume it exists.
    */
   public static int button_high = 2131952258;
   /**
    * The packages_ entries come singly, with no 0 variants, rising from 2131952268 to 2131952282.
    */
   public static int packages_accent = 2131952268;
   public static int packages_audio = 2131952269;
   public static int packages_caption = 2131952270;
   public static int packages_chapter = 2131952271;
   public static int packages_codec = 2131952272;
   public static int packages_definition = 2131952273;
   public static int packages_quality = 2131952274;
   public static int packages_rating = 2131952275;
   public static int packages_sensitivity = 2131952276;
   public static int packages_speed = 2131952281;
   public static int packages_subtitles = 2131952282;
   /**
    * The item_ values without 0 restart below every value above them: 2131951652 against
    * grid_select_category's 2131951932.
    */
   public static int item_sensing = 2131951652;
   public static int item_sensing0 = 2131952291;
   public static int item_service = 2131951653;
   public static int item_service0 = 2131952293;
   public static int item_state = 2131951654;
   public static int item_state0 = 2131952294;
   public static int item_table = 2131951655;
   public static int item_table0 = 2131952295;
   public static int item_texture = 2131951656;
   public static int item_texture0 = 2131952296;
   public static int item_payload = 2131951657;
   public static int item_payload0 = 2131952297;
   public static int item_dimension = 2131951658;
   public static int item_dimension0 = 2131952303;
   public static int item_behavior = 2131951664;
   public static int item_behavior0 = 2131952304;
   public static int item_parameter = 2131951667;
   public static int item_parameter0 = 2131952308;
   public static int item_schema = 2131951687;
   public static int item_schema0 = 2131952312;
   public static int item_property = 2131951688;
   public static int item_property0 = 2131952315;
   public static int item_precision = 2131951696;
   public static int item_precision0 = 2131952319;
   public static int item_rotation = 2131951742;
   public static int item_rotation0 = 2131952321;
   public static int item_outline = 2131951793;
   public static int item_outline0 = 2131952325;
   public static int item_rating = 2131951797;
   public static int item_rating0 = 2131952327;
   public static int item_reverse = 2131951819;
   public static int item_reverse0 = 2131952328;
   public static int item_scroll = 2131951820;
   public static int item_scroll0 = 2131952331;
   public static int item_speed = 2131951821;
   public static int item_speed0 = 2131952334;
   public static int item_motion = 2131951833;
   public static int item_motion0 = 2131952368;
   public static int item_page = 2131951836;
   public static int item_page0 = 2131952369;
   public static int item_tag = 2131951837;
   public static int item_tag0 = 2131952370;
   public static int item_text = 2131951838;
   public static int item_text0 = 2131952371;
   public static int item_theme = 2131951839;
   public static int item_theme0 = 2131952373;
   public static int item_theta = 2131951840;
   public static int item_theta0 = 2131952374;
   public static int item_period = 2131951923;
   public static int item_period0 = 2131952375;
   public static int item_parcel = 2131951930;
   public static int item_parcel0 = 2131952376;
}
