/*
 * Lists string identifiers as public static, non-final ints. Fields up to item_parcel0 are
 * literals fixed in this class. From accept onward, each copies the R.string field of the same
 * name when StringResources initializes. Many literal names come in pairs, a base name and a twin
 * ending in 0, whose values fall in two separate ranges.
 */
package res;

/**
 * Because the fields are not final, a write from any code replaces the value for all later reads.
 * The class keeps no copy of the initial values to restore from.
 */
public abstract class StringResources {
   /**
    * grid_select_category is 2131951932 and its twin 2131952378, 446 apart. grid_select_series
    * follows at 2131951939 with twin 2131952380, so the bases skip while the twins climb almost by
    * one.
    */
   public static int grid_select_category = 2131951932;
   public static int grid_select_category0 = 2131952378;
   public static int grid_select_series = 2131951939;
   public static int grid_select_series0 = 2131952380;
   /**
    * The four content_description bases take 2131951949 to 2131951952, one apart, in the order
    * icon, person, thumbnail, toggle. Their twins run from 2131952381 to 2131952384 in the same
    * order.
    */
   public static int icon_content_description = 2131951949;
   public static int icon_content_description0 = 2131952381;
   public static int person_content_description = 2131951950;
   public static int person_content_description0 = 2131952382;
   public static int thumbnail_content_description = 2131951951;
   public static int thumbnail_content_description0 = 2131952383;
   public static int toggle_content_description = 2131951952;
   public static int toggle_content_description0 = 2131952384;
   /**
    * The button_ twins continue the upper range. button_arguments0 is 2131952385, one past
    * toggle_content_description0, followed by negative0 at 2131952388, positive0 at 2131952389,
    * speed0 at 2131952390 and previous0 at 2131952393.
    */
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
   /**
    * From button_track the twins leave that run: button_track0 jumps to 2131952558 and button_low0
    * to 2131952565. The bases button_track and button_low sit at 2131952248 and 2131952249.
    */
   public static int button_track = 2131952248;
   public static int button_track0 = 2131952558;
   public static int button_low = 2131952249;
   public static int button_low0 = 2131952565;
   public static int button_medium = 2131952257;
   public static int button_medium0 = 2131952566;
   /**
    * button_high, at 2131952258 right after button_medium's 2131952257, has no 0 twin, unlike
    * every other button_ field above it.
    */
   public static int button_high = 2131952258;
   /**
    * The packages_ fields are unpaired and mostly consecutive: accent through sensitivity run from
    * 2131952268 to 2131952276, then speed and subtitles skip to 2131952281 and 2131952282. Their
    * suffixes match the style_ names in StyleRes, but nothing in either class links the two.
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
    * The item_ bases start lower than any other literal here, at 2131951652 for item_sensing.
    * Sensing through payload run consecutively to 2131951657, while their twins take 2131952291,
    * 2131952293 and then 2131952294 to 2131952297.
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
   /**
    * From item_dimension both ranges have gaps: item_dimension is 2131951658, but item_dimension0
    * is 2131952303, six past item_payload0. item_behavior then jumps to 2131951664.
    */
   public static int item_dimension = 2131951658;
   public static int item_dimension0 = 2131952303;
   public static int item_behavior = 2131951664;
   public static int item_behavior0 = 2131952304;
   public static int item_parameter = 2131951667;
   public static int item_parameter0 = 2131952308;
   /**
    * item_schema and item_property sit at 2131951687 and 2131951688, then item_precision skips to
    * 2131951696. The twins keep rising but not in fixed steps: 2131952312, 2131952315, 2131952319.
    */
   public static int item_schema = 2131951687;
   public static int item_schema0 = 2131952312;
   public static int item_property = 2131951688;
   public static int item_property0 = 2131952315;
   public static int item_precision = 2131951696;
   public static int item_precision0 = 2131952319;
   public static int item_rotation = 2131951742;
   public static int item_rotation0 = 2131952321;
   /**
    * item_sensing through item_scroll share seventeen suffixes, in the same order, with the theme_
    * fields in StyleRes. No code in either class connects a string to a theme.
    */
   public static int item_outline = 2131951793;
   public static int item_outline0 = 2131952325;
   public static int item_rating = 2131951797;
   public static int item_rating0 = 2131952327;
   public static int item_reverse = 2131951819;
   public static int item_reverse0 = 2131952328;
   public static int item_scroll = 2131951820;
   public static int item_scroll0 = 2131952331;
   /**
    * item_speed at 2131951821 ends a run of three consecutive bases with reverse and scroll.
    * item_motion then jumps to 2131951833, and its twin to 2131952368, 34 above item_speed0.
    */
   public static int item_speed = 2131951821;
   public static int item_speed0 = 2131952334;
   public static int item_motion = 2131951833;
   public static int item_motion0 = 2131952368;
   public static int item_page = 2131951836;
   public static int item_page0 = 2131952369;
   public static int item_tag = 2131951837;
   public static int item_tag0 = 2131952370;
   /**
    * item_page through item_theta hold 2131951836 to 2131951840, one apart. Their twins run from
    * 2131952369 to 2131952371, then item_theme0 is 2131952373 and item_theta0 2131952374.
    */
   public static int item_text = 2131951838;
   public static int item_text0 = 2131952371;
   public static int item_theme = 2131951839;
   public static int item_theme0 = 2131952373;
   public static int item_theta = 2131951840;
   public static int item_theta0 = 2131952374;
   /**
    * item_period and item_parcel close the literal block at 2131951923 and 2131951930, with twins
    * 2131952375 and 2131952376.
    */
   public static int item_period = 2131951923;
   public static int item_period0 = 2131952375;
   public static int item_parcel = 2131951930;
   public static int item_parcel0 = 2131952376;
   /**
    * From here to the end, every field reads the R.string field with the identical name. Removing
    * or renaming a string resource breaks compilation of this class rather than failing at
    * runtime.
    */
   public static int accept = de.dradefen.dalletec.R.string.accept;
   /**
    * These R.string-backed names are in ASCII order, so upper-case letters sort before lower-case:
    * liveTimeRange precedes livestreamsTitle, and playLabel precedes playlistAddedLabel.
    */
   public static int addFavorite = de.dradefen.dalletec.R.string.addFavorite;
   public static int ageVerificationStart = de.dradefen.dalletec.R.string.ageVerificationStart;
   public static int alphabetTabContentDescription = de.dradefen.dalletec.R.string.alphabetTabContentDescription;
   public static int alphabetTabTitle = de.dradefen.dalletec.R.string.alphabetTabTitle;
   public static int availableUntil = de.dradefen.dalletec.R.string.availableUntil;
   public static int cancel = de.dradefen.dalletec.R.string.cancel;
   public static int channelListTitle = de.dradefen.dalletec.R.string.channelListTitle;
   public static int clockTime = de.dradefen.dalletec.R.string.clockTime;
   /**
    * close and closeLabel, like cancel and dialog_cancel, are separate R.string entries with their
    * own values, so switching one for the other changes which string a caller gets.
    */
   public static int close = de.dradefen.dalletec.R.string.close;
   public static int closeLabel = de.dradefen.dalletec.R.string.closeLabel;
   public static int confirm = de.dradefen.dalletec.R.string.confirm;
   public static int countdownHours = de.dradefen.dalletec.R.string.countdownHours;
   public static int countdownMinutes = de.dradefen.dalletec.R.string.countdownMinutes;
   public static int countdownText = de.dradefen.dalletec.R.string.countdownText;
   public static int dateTimeRange = de.dradefen.dalletec.R.string.dateTimeRange;
   public static int decline = de.dradefen.dalletec.R.string.decline;
   public static int dialog_cancel = de.dradefen.dalletec.R.string.dialog_cancel;
   public static int dialog_ok = de.dradefen.dalletec.R.string.dialog_ok;
   public static int durationLessThan = de.dradefen.dalletec.R.string.durationLessThan;
   public static int durationValue = de.dradefen.dalletec.R.string.durationValue;
   public static int earlierAt = de.dradefen.dalletec.R.string.earlierAt;
   public static int futureAt = de.dradefen.dalletec.R.string.futureAt;
   public static int history_remove = de.dradefen.dalletec.R.string.history_remove;
   public static int imageCreditsFormat = de.dradefen.dalletec.R.string.imageCreditsFormat;
   public static int liveBadge = de.dradefen.dalletec.R.string.liveBadge;
   public static int liveCountdown = de.dradefen.dalletec.R.string.liveCountdown;
   public static int liveLabel = de.dradefen.dalletec.R.string.liveLabel;
   public static int liveStartTime = de.dradefen.dalletec.R.string.liveStartTime;
   public static int liveTimeRange = de.dradefen.dalletec.R.string.liveTimeRange;
   public static int livestreamsTitle = de.dradefen.dalletec.R.string.livestreamsTitle;
   public static int loggedOutText = de.dradefen.dalletec.R.string.loggedOutText;
   public static int loginEnvironmentHint = de.dradefen.dalletec.R.string.loginEnvironmentHint;
   public static int noInternet = de.dradefen.dalletec.R.string.noInternet;
   public static int noResultsDetail = de.dradefen.dalletec.R.string.noResultsDetail;
   public static int noResultsMessage = de.dradefen.dalletec.R.string.noResultsMessage;
   public static int notAvailable = de.dradefen.dalletec.R.string.notAvailable;
   public static int playLabel = de.dradefen.dalletec.R.string.playLabel;
   public static int playlistAddedLabel = de.dradefen.dalletec.R.string.playlistAddedLabel;
   public static int playlistNotAddedLabel = de.dradefen.dalletec.R.string.playlistNotAddedLabel;
   /**
    * The pref names, the settings_ preference_key names and trackingPreferenceKey are plain int
    * fields here like the rest. This class reads and writes no SharedPreferences.
    */
   public static int prefBannerEnabled = de.dradefen.dalletec.R.string.prefBannerEnabled;
   public static int prefChannelRegion = de.dradefen.dalletec.R.string.prefChannelRegion;
   public static int prefDismissedBanners = de.dradefen.dalletec.R.string.prefDismissedBanners;
   public static int prefLastBannerTime = de.dradefen.dalletec.R.string.prefLastBannerTime;
   public static int prefSelectedChannel = de.dradefen.dalletec.R.string.prefSelectedChannel;
   public static int profileLabel = de.dradefen.dalletec.R.string.profileLabel;
   public static int regionDialogTitle = de.dradefen.dalletec.R.string.regionDialogTitle;
   public static int regionLabel = de.dradefen.dalletec.R.string.regionLabel;
   public static int regionLocked = de.dradefen.dalletec.R.string.regionLocked;
   public static int regionPlaceholderText = de.dradefen.dalletec.R.string.regionPlaceholderText;
   public static int removeFavorite = de.dradefen.dalletec.R.string.removeFavorite;
   public static int saveLabel = de.dradefen.dalletec.R.string.saveLabel;
   public static int savedLabel = de.dradefen.dalletec.R.string.savedLabel;
   public static int searchLabel = de.dradefen.dalletec.R.string.searchLabel;
   public static int seriesTitle = de.dradefen.dalletec.R.string.seriesTitle;
   public static int settings_about_preference_key = de.dradefen.dalletec.R.string.settings_about_preference_key;
   public static int settings_app_version_preference_key = de.dradefen.dalletec.R.string.settings_app_version_preference_key;
   public static int settings_clear_history_dialog_description = de.dradefen.dalletec.R.string.settings_clear_history_dialog_description;
   public static int settings_clear_history_dialog_title = de.dradefen.dalletec.R.string.settings_clear_history_dialog_title;
   public static int settings_clear_history_preference_key = de.dradefen.dalletec.R.string.settings_clear_history_preference_key;
   public static int settings_feature_dialog_confirm = de.dradefen.dalletec.R.string.settings_feature_dialog_confirm;
   public static int settings_feature_dialog_description = de.dradefen.dalletec.R.string.settings_feature_dialog_description;
   public static int settings_feature_dialog_title = de.dradefen.dalletec.R.string.settings_feature_dialog_title;
   public static int settings_library_version_preference_key = de.dradefen.dalletec.R.string.settings_library_version_preference_key;
   public static int settings_licenses_preference_key = de.dradefen.dalletec.R.string.settings_licenses_preference_key;
   public static int settings_privacy_preference_key = de.dradefen.dalletec.R.string.settings_privacy_preference_key;
   public static int settings_restart_preference_key = de.dradefen.dalletec.R.string.settings_restart_preference_key;
   public static int stageButtonTextCollection = de.dradefen.dalletec.R.string.stageButtonTextCollection;
   public static int stageButtonTextLive = de.dradefen.dalletec.R.string.stageButtonTextLive;
   public static int stageButtonTextSeries = de.dradefen.dalletec.R.string.stageButtonTextSeries;
   public static int stageButtonTextVideo = de.dradefen.dalletec.R.string.stageButtonTextVideo;
   public static int startTimeFormat = de.dradefen.dalletec.R.string.startTimeFormat;
   public static int suggestionsTabTitle = de.dradefen.dalletec.R.string.suggestionsTabTitle;
   public static int teaserActionLabel = de.dradefen.dalletec.R.string.teaserActionLabel;
   public static int timeRange = de.dradefen.dalletec.R.string.timeRange;
   public static int tomorrowAt = de.dradefen.dalletec.R.string.tomorrowAt;
   public static int trackingPreferenceKey = de.dradefen.dalletec.R.string.trackingPreferenceKey;
   public static int videosTitle = de.dradefen.dalletec.R.string.videosTitle;
}
