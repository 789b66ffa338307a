/*
 * Holds style and theme identifiers as mutable public static ints. The style_ and theme_ fields
 * are literals fixed here, and the rest copy same-named R.style fields when the class initializes.
 * The eleven style_ suffixes match the packages_ names in StringResources, and the seventeen
 * theme_ suffixes match item_ names there.
 */
package res;

public abstract class StyleRes {
   /**
    * The style_ values are not in one run: style_accent is 2132018150 and style_audio is
    * 2132018591, both above style_caption at 2132017152. The order of the fields says nothing
    * about their values.
    */
   public static int style_accent = 2132018150;
   public static int style_audio = 2132018591;
   public static int style_caption = 2132017152;
   public static int style_chapter = 2132017153;
   public static int style_codec = 2132017156;
   public static int style_definition = 2132017174;
   public static int style_quality = 2132017176;
   public static int style_rating = 2132017484;
   public static int style_sensitivity = 2132017485;
   public static int style_speed = 2132017494;
   public static int style_subtitles = 2132017496;
   /**
    * The theme_ literals rise down the list, from 2132017534 for theme_sensing to 2132017917 for
    * theme_scroll, with uneven gaps such as 2132017730 for theme_outline to 2132017913 for
    * theme_rating.
    */
   public static int theme_sensing = 2132017534;
   public static int theme_service = 2132017536;
   public static int theme_state = 2132017542;
   public static int theme_table = 2132017551;
   public static int theme_texture = 2132017575;
   public static int theme_payload = 2132017577;
   public static int theme_dimension = 2132017579;
   public static int theme_behavior = 2132017595;
   public static int theme_parameter = 2132017634;
   public static int theme_schema = 2132017635;
   public static int theme_property = 2132017637;
   public static int theme_precision = 2132017656;
   public static int theme_rotation = 2132017657;
   public static int theme_outline = 2132017730;
   public static int theme_rating = 2132017913;
   public static int theme_reverse = 2132017916;
   public static int theme_scroll = 2132017917;
   /**
    * Each remaining field copies the R.style field of the same name, in alphabetical order. The
    * twenty Greek-letter themes share their prefixes with the Greek-prefixed drawable groups in
    * DrawableRes, by name only.
    */
   public static int alertDialogTheme = de.dradefen.dalletec.R.style.alertDialogTheme;
   public static int alphaTheme = de.dradefen.dalletec.R.style.alphaTheme;
   public static int betaTheme = de.dradefen.dalletec.R.style.betaTheme;
   public static int debugTheme = de.dradefen.dalletec.R.style.debugTheme;
   public static int defaultTheme = de.dradefen.dalletec.R.style.defaultTheme;
   public static int deltaTheme = de.dradefen.dalletec.R.style.deltaTheme;
   public static int dialogTheme = de.dradefen.dalletec.R.style.dialogTheme;
   public static int durationTextStyle = de.dradefen.dalletec.R.style.durationTextStyle;
   public static int epsilonTheme = de.dradefen.dalletec.R.style.epsilonTheme;
   public static int etaTheme = de.dradefen.dalletec.R.style.etaTheme;
   public static int gammaTheme = de.dradefen.dalletec.R.style.gammaTheme;
   public static int iotaTheme = de.dradefen.dalletec.R.style.iotaTheme;
   public static int kappaTheme = de.dradefen.dalletec.R.style.kappaTheme;
   public static int lambdaTheme = de.dradefen.dalletec.R.style.lambdaTheme;
   public static int muTheme = de.dradefen.dalletec.R.style.muTheme;
   public static int nuTheme = de.dradefen.dalletec.R.style.nuTheme;
   public static int omicronTheme = de.dradefen.dalletec.R.style.omicronTheme;
   public static int piTheme = de.dradefen.dalletec.R.style.piTheme;
   public static int regionDialog = de.dradefen.dalletec.R.style.regionDialog;
   public static int rhoTheme = de.dradefen.dalletec.R.style.rhoTheme;
   public static int secondaryTextStyle = de.dradefen.dalletec.R.style.secondaryTextStyle;
   public static int sigmaTheme = de.dradefen.dalletec.R.style.sigmaTheme;
   public static int styleLq = de.dradefen.dalletec.R.style.styleLq;
   public static int tauTheme = de.dradefen.dalletec.R.style.tauTheme;
   public static int thetaTheme = de.dradefen.dalletec.R.style.thetaTheme;
   public static int titleTextStyle = de.dradefen.dalletec.R.style.titleTextStyle;
   public static int upsilonTheme = de.dradefen.dalletec.R.style.upsilonTheme;
   public static int xiTheme = de.dradefen.dalletec.R.style.xiTheme;
   public static int zetaTheme = de.dradefen.dalletec.R.style.zetaTheme;
}
