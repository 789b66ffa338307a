/*
 * Maps drawable names to int values held in mutable public static fields. The first block, up to
 * v_square240, is literals written into this class. The second block copies fields of the same
 * name from R.drawable when DrawableRes initializes. In the literal block many names come in
 * pairs: a base name and a twin with one trailing 0. Their values lie in two separate runs rather
 * than next to each other.
 */
package res;

/**
 * None of the fields are final, so assigning one at runtime alters the value every later reader
 * sees. Nothing here keeps or restores the initial value.
 */
public abstract class DrawableRes {
   /**
    * ic_show_all sits in the lower run at 2131231290 and ic_tune in the upper run at 2131231685.
    * The upper run continues with rectangle_border0 at 2131231686, one higher.
    */
   public static int ic_show_all = 2131231290;
   public static int ic_tune = 2131231685;
   /**
    * Base rectangle_border holds 2131231291 and its twin rectangle_border0 holds 2131231686, 395
    * apart. The two names carry distinct values and cannot be swapped for each other.
    */
   public static int rectangle_border = 2131231291;
   public static int rectangle_border0 = 2131231686;
   /**
    * rectangle_border_0 through rectangle_border_9 count up by one from 2131231292 to 2131231301,
    * so here rectangle_border_N equals 2131231292 plus N; for example _7 is 2131231299. Their
    * twins _00 to _90 likewise run from 2131231687 to 2131231696.
    */
   public static int rectangle_border_0 = 2131231292;
   public static int rectangle_border_00 = 2131231687;
   public static int rectangle_border_1 = 2131231293;
   public static int rectangle_border_10 = 2131231688;
   public static int rectangle_border_2 = 2131231294;
   public static int rectangle_border_20 = 2131231689;
   public static int rectangle_border_3 = 2131231295;
   public static int rectangle_border_30 = 2131231690;
   public static int rectangle_border_4 = 2131231296;
   public static int rectangle_border_40 = 2131231691;
   public static int rectangle_border_5 = 2131231297;
   public static int rectangle_border_50 = 2131231692;
   public static int rectangle_border_6 = 2131231298;
   public static int rectangle_border_60 = 2131231693;
   public static int rectangle_border_7 = 2131231299;
   public static int rectangle_border_70 = 2131231694;
   public static int rectangle_border_8 = 2131231300;
   public static int rectangle_border_80 = 2131231695;
   public static int rectangle_border_9 = 2131231301;
   public static int rectangle_border_90 = 2131231696;
   /**
    * The pattern ends after _9: rectangle_border_12 takes 2131231302 and rectangle_border_11 the
    * next value, 2131231303. From here the suffix numbers no longer predict values, and each field
    * must be read as written.
    */
   public static int rectangle_border_12 = 2131231302;
   public static int rectangle_border_100 = 2131231697;
   public static int rectangle_border_11 = 2131231303;
   public static int rectangle_border_110 = 2131231698;
   public static int rectangle_border_13 = 2131231304;
   /**
    * The twin run keeps counting by one: _100 is 2131231697, _110 is 2131231698, _200 is
    * 2131231699, and so on up to _310 at 2131231702.
    */
   public static int rectangle_border_200 = 2131231699;
   public static int rectangle_border_21 = 2131231305;
   public static int rectangle_border_210 = 2131231700;
   public static int rectangle_border_14 = 2131231306;
   public static int rectangle_border_300 = 2131231701;
   public static int rectangle_border_31 = 2131231307;
   public static int rectangle_border_310 = 2131231702;
   public static int rectangle_border_15 = 2131231308;
   /**
    * The upper run jumps at rectangle_border_400, from 2131231702 for _310 to 2131231750, and _410
    * follows at 2131231752. The lower run likewise skips from 2131231308 for _15 to 2131231316 for
    * _41.
    */
   public static int rectangle_border_400 = 2131231750;
   public static int rectangle_border_41 = 2131231316;
   public static int rectangle_border_410 = 2131231752;
   /**
    * rectangle_solid is 2131231462 and rectangle_solid0 is 2131231753, one past
    * rectangle_border_410. The colored, invited, missed and offhours variants take 2131231465 to
    * 2131231468 in that order, and rounded jumps to 2131231479.
    */
   public static int rectangle_solid = 2131231462;
   public static int rectangle_solid0 = 2131231753;
   public static int rectangle_solid_colored = 2131231465;
   public static int rectangle_solid_invited = 2131231466;
   public static int rectangle_solid_missed = 2131231467;
   public static int rectangle_solid_offhours = 2131231468;
   public static int rectangle_solid_rounded = 2131231479;
   /**
    * The tooltip_frame bases and the first two v_square bases fall in a lower range, 2131230952 to
    * 2131230955, below every rectangle value above. Their twins start at 2131231495.
    */
   public static int tooltip_frame_dark = 2131230952;
   public static int tooltip_frame_dark0 = 2131231495;
   public static int tooltip_frame_light = 2131230953;
   public static int tooltip_frame_light0 = 2131231497;
   public static int v_square = 2131230954;
   public static int v_square0 = 2131231511;
   /**
    * v_square2 pairs with v_square20, the same name with a 0 added, just as v_square pairs with
    * v_square0.
    */
   public static int v_square2 = 2131230955;
   public static int v_square20 = 2131231512;
   /**
    * From v_square3 the base values leave the 2131230952 range: v_square3 holds 2131231164,
    * v_square4 2131231178 and v_square5 2131231192, gaps of 14. v_square6 and v_square7 then land
    * on 2131231204 and 2131231205.
    */
   public static int v_square3 = 2131231164;
   public static int v_square30 = 2131231513;
   public static int v_square4 = 2131231178;
   public static int v_square40 = 2131231514;
   public static int v_square5 = 2131231192;
   public static int v_square50 = 2131231515;
   public static int v_square6 = 2131231204;
   public static int v_square60 = 2131231516;
   public static int v_square7 = 2131231205;
   public static int v_square70 = 2131231517;
   /**
    * v_square8 is 2131231207, and from there v_square9 through v_square19 climb by one, from
    * 2131231208 to 2131231218.
    */
   public static int v_square8 = 2131231207;
   public static int v_square80 = 2131231518;
   public static int v_square9 = 2131231208;
   public static int v_square90 = 2131231519;
   public static int v_square10 = 2131231209;
   public static int v_square100 = 2131231520;
   public static int v_square11 = 2131231210;
   public static int v_square110 = 2131231521;
   public static int v_square12 = 2131231211;
   public static int v_square120 = 2131231522;
   public static int v_square13 = 2131231212;
   public static int v_square130 = 2131231523;
   public static int v_square14 = 2131231213;
   public static int v_square140 = 2131231524;
   public static int v_square15 = 2131231214;
   public static int v_square150 = 2131231525;
   public static int v_square16 = 2131231215;
   public static int v_square160 = 2131231526;
   public static int v_square17 = 2131231216;
   public static int v_square170 = 2131231527;
   public static int v_square18 = 2131231217;
   public static int v_square180 = 2131231528;
   public static int v_square19 = 2131231218;
   public static int v_square190 = 2131231529;
   /**
    * v_square25 holds 2131231219, right after v_square19 at 2131231218 and right before v_square21
    * at 2131231220, so its value follows the v_square19 run even though its name does not.
    */
   public static int v_square25 = 2131231219;
   public static int v_square200 = 2131231530;
   public static int v_square21 = 2131231220;
   /**
    * The twin run climbs by one from v_square0 at 2131231511 to v_square200 at 2131231530, then
    * breaks: v_square210 is 2131231558, v_square220 2131231672, v_square230 2131231683 and
    * v_square240 2131231684.
    */
   public static int v_square210 = 2131231558;
   public static int v_square22 = 2131231221;
   public static int v_square220 = 2131231672;
   public static int v_square23 = 2131231222;
   public static int v_square230 = 2131231683;
   public static int v_square24 = 2131231223;
   /**
    * v_square240, the last literal, holds 2131231684, one less than ic_tune's 2131231685 at the
    * top of the block.
    */
   public static int v_square240 = 2131231684;
   /**
    * Every field from here to the end copies the R.drawable field with the same name, so these
    * values track R.drawable at initialization. A renamed or removed resource stops this class
    * compiling instead of failing at runtime.
    */
   public static int alphaChannelNumber = de.dradefen.dalletec.R.drawable.alphaChannelNumber;
   /**
    * This block is sorted by name. Greek-letter prefixes from alpha to zeta carry ChannelNumber,
    * DebugFlags, EndIndex and StartIndex variants, interleaved with single icons such as appLogo
    * and backArrow.
    */
   public static int alphaDebugFlags = de.dradefen.dalletec.R.drawable.alphaDebugFlags;
   public static int alphaEndIndex = de.dradefen.dalletec.R.drawable.alphaEndIndex;
   public static int alphaStartIndex = de.dradefen.dalletec.R.drawable.alphaStartIndex;
   public static int appLogo = de.dradefen.dalletec.R.drawable.appLogo;
   public static int backArrow = de.dradefen.dalletec.R.drawable.backArrow;
   public static int betaChannelNumber = de.dradefen.dalletec.R.drawable.betaChannelNumber;
   public static int betaDebugFlags = de.dradefen.dalletec.R.drawable.betaDebugFlags;
   public static int betaEndIndex = de.dradefen.dalletec.R.drawable.betaEndIndex;
   public static int betaStartIndex = de.dradefen.dalletec.R.drawable.betaStartIndex;
   public static int checkListIcon = de.dradefen.dalletec.R.drawable.checkListIcon;
   /**
    * debugStartIndex and defaultChannelNumber use the same suffixes as the Greek-prefixed groups
    * but each appears alone, without the other three variants.
    */
   public static int debugStartIndex = de.dradefen.dalletec.R.drawable.debugStartIndex;
   public static int defaultChannelNumber = de.dradefen.dalletec.R.drawable.defaultChannelNumber;
   public static int deltaChannelNumber = de.dradefen.dalletec.R.drawable.deltaChannelNumber;
   public static int deltaDebugFlags = de.dradefen.dalletec.R.drawable.deltaDebugFlags;
   public static int deltaEndIndex = de.dradefen.dalletec.R.drawable.deltaEndIndex;
   public static int deltaStartIndex = de.dradefen.dalletec.R.drawable.deltaStartIndex;
   public static int epsilonChannelNumber = de.dradefen.dalletec.R.drawable.epsilonChannelNumber;
   public static int epsilonDebugFlags = de.dradefen.dalletec.R.drawable.epsilonDebugFlags;
   public static int epsilonEndIndex = de.dradefen.dalletec.R.drawable.epsilonEndIndex;
   public static int epsilonStartIndex = de.dradefen.dalletec.R.drawable.epsilonStartIndex;
   public static int etaChannelNumber = de.dradefen.dalletec.R.drawable.etaChannelNumber;
   public static int etaDebugFlags = de.dradefen.dalletec.R.drawable.etaDebugFlags;
   public static int etaEndIndex = de.dradefen.dalletec.R.drawable.etaEndIndex;
   public static int etaStartIndex = de.dradefen.dalletec.R.drawable.etaStartIndex;
   public static int forwardIcon = de.dradefen.dalletec.R.drawable.forwardIcon;
   public static int gammaChannelNumber = de.dradefen.dalletec.R.drawable.gammaChannelNumber;
   public static int gammaDebugFlags = de.dradefen.dalletec.R.drawable.gammaDebugFlags;
   public static int gammaEndIndex = de.dradefen.dalletec.R.drawable.gammaEndIndex;
   public static int gammaStartIndex = de.dradefen.dalletec.R.drawable.gammaStartIndex;
   public static int icClose = de.dradefen.dalletec.R.drawable.icClose;
   public static int iotaChannelNumber = de.dradefen.dalletec.R.drawable.iotaChannelNumber;
   public static int iotaDebugFlags = de.dradefen.dalletec.R.drawable.iotaDebugFlags;
   public static int iotaEndIndex = de.dradefen.dalletec.R.drawable.iotaEndIndex;
   public static int iotaStartIndex = de.dradefen.dalletec.R.drawable.iotaStartIndex;
   /**
    * kappa has only ChannelNumber, DebugFlags and EndIndex, and rho further down has only EndIndex
    * and StartIndex. Every other Greek prefix here has all four, so look each name up rather than
    * assuming a full set.
    */
   public static int kappaChannelNumber = de.dradefen.dalletec.R.drawable.kappaChannelNumber;
   public static int kappaDebugFlags = de.dradefen.dalletec.R.drawable.kappaDebugFlags;
   public static int kappaEndIndex = de.dradefen.dalletec.R.drawable.kappaEndIndex;
   public static int lambdaChannelNumber = de.dradefen.dalletec.R.drawable.lambdaChannelNumber;
   public static int lambdaDebugFlags = de.dradefen.dalletec.R.drawable.lambdaDebugFlags;
   public static int lambdaEndIndex = de.dradefen.dalletec.R.drawable.lambdaEndIndex;
   public static int lambdaStartIndex = de.dradefen.dalletec.R.drawable.lambdaStartIndex;
   public static int muChannelNumber = de.dradefen.dalletec.R.drawable.muChannelNumber;
   public static int muDebugFlags = de.dradefen.dalletec.R.drawable.muDebugFlags;
   public static int muEndIndex = de.dradefen.dalletec.R.drawable.muEndIndex;
   public static int muStartIndex = de.dradefen.dalletec.R.drawable.muStartIndex;
   public static int nuChannelNumber = de.dradefen.dalletec.R.drawable.nuChannelNumber;
   public static int nuDebugFlags = de.dradefen.dalletec.R.drawable.nuDebugFlags;
   public static int nuEndIndex = de.dradefen.dalletec.R.drawable.nuEndIndex;
   public static int nuStartIndex = de.dradefen.dalletec.R.drawable.nuStartIndex;
   public static int omicronChannelNumber = de.dradefen.dalletec.R.drawable.omicronChannelNumber;
   public static int omicronDebugFlags = de.dradefen.dalletec.R.drawable.omicronDebugFlags;
   public static int omicronEndIndex = de.dradefen.dalletec.R.drawable.omicronEndIndex;
   public static int omicronStartIndex = de.dradefen.dalletec.R.drawable.omicronStartIndex;
   public static int onboardingImage = de.dradefen.dalletec.R.drawable.onboardingImage;
   public static int pauseIcon = de.dradefen.dalletec.R.drawable.pauseIcon;
   public static int piChannelNumber = de.dradefen.dalletec.R.drawable.piChannelNumber;
   public static int piDebugFlags = de.dradefen.dalletec.R.drawable.piDebugFlags;
   public static int piEndIndex = de.dradefen.dalletec.R.drawable.piEndIndex;
   public static int piStartIndex = de.dradefen.dalletec.R.drawable.piStartIndex;
   public static int playIcon = de.dradefen.dalletec.R.drawable.playIcon;
   public static int profileIcon = de.dradefen.dalletec.R.drawable.profileIcon;
   public static int rewindIcon = de.dradefen.dalletec.R.drawable.rewindIcon;
   public static int rhoEndIndex = de.dradefen.dalletec.R.drawable.rhoEndIndex;
   public static int rhoStartIndex = de.dradefen.dalletec.R.drawable.rhoStartIndex;
   public static int searchIcon = de.dradefen.dalletec.R.drawable.searchIcon;
   public static int sigmaChannelNumber = de.dradefen.dalletec.R.drawable.sigmaChannelNumber;
   public static int sigmaDebugFlags = de.dradefen.dalletec.R.drawable.sigmaDebugFlags;
   public static int sigmaEndIndex = de.dradefen.dalletec.R.drawable.sigmaEndIndex;
   public static int sigmaStartIndex = de.dradefen.dalletec.R.drawable.sigmaStartIndex;
   public static int stageButtonIcon = de.dradefen.dalletec.R.drawable.stageButtonIcon;
   public static int tauChannelNumber = de.dradefen.dalletec.R.drawable.tauChannelNumber;
   public static int tauDebugFlags = de.dradefen.dalletec.R.drawable.tauDebugFlags;
   public static int tauEndIndex = de.dradefen.dalletec.R.drawable.tauEndIndex;
   public static int tauStartIndex = de.dradefen.dalletec.R.drawable.tauStartIndex;
   public static int teaserBackground = de.dradefen.dalletec.R.drawable.teaserBackground;
   public static int thetaChannelNumber = de.dradefen.dalletec.R.drawable.thetaChannelNumber;
   public static int thetaDebugFlags = de.dradefen.dalletec.R.drawable.thetaDebugFlags;
   public static int thetaEndIndex = de.dradefen.dalletec.R.drawable.thetaEndIndex;
   public static int thetaStartIndex = de.dradefen.dalletec.R.drawable.thetaStartIndex;
   public static int upsilonChannelNumber = de.dradefen.dalletec.R.drawable.upsilonChannelNumber;
   public static int upsilonDebugFlags = de.dradefen.dalletec.R.drawable.upsilonDebugFlags;
   public static int upsilonEndIndex = de.dradefen.dalletec.R.drawable.upsilonEndIndex;
   public static int upsilonStartIndex = de.dradefen.dalletec.R.drawable.upsilonStartIndex;
   /**
    * The wave fields come in four variants, MobilePortrait, TabletLandscape, TabletPortrait and
    * Tv, each a separate R.drawable entry. Nothing in this class chooses among them.
    */
   public static int waveMobilePortrait = de.dradefen.dalletec.R.drawable.waveMobilePortrait;
   public static int waveTabletLandscape = de.dradefen.dalletec.R.drawable.waveTabletLandscape;
   public static int waveTabletPortrait = de.dradefen.dalletec.R.drawable.waveTabletPortrait;
   public static int waveTv = de.dradefen.dalletec.R.drawable.waveTv;
   public static int xiChannelNumber = de.dradefen.dalletec.R.drawable.xiChannelNumber;
   public static int xiDebugFlags = de.dradefen.dalletec.R.drawable.xiDebugFlags;
   public static int xiEndIndex = de.dradefen.dalletec.R.drawable.xiEndIndex;
   public static int xiStartIndex = de.dradefen.dalletec.R.drawable.xiStartIndex;
   public static int zetaChannelNumber = de.dradefen.dalletec.R.drawable.zetaChannelNumber;
   public static int zetaDebugFlags = de.dradefen.dalletec.R.drawable.zetaDebugFlags;
   public static int zetaEndIndex = de.dradefen.dalletec.R.drawable.zetaEndIndex;
   public static int zetaStartIndex = de.dradefen.dalletec.R.drawable.zetaStartIndex;
}
