/*
 * Holds Android attribute id arrays and named positions into them, all as public, non-final static
 * fields. Index fields give a position within one array. Alias fields copy an index field's value
 * once, when the class is initialized, so a later write to an index field does not reach its
 * alias. Because many arrays skip ids, a position cannot be found by subtracting an array's first
 * id from a target id.
 */
package res;

/* Attribute resource id arrays, each followed by the indices of its entries that are read. */
public abstract class AttrIds {
    /**
     * A field with no initializer holds Java's default 0, so each Index0 field names position 0;
     * here that is cardAttrs[0], the array's only entry.
     */
    public static int cardAttrsIndex0;
    /**
     * buttonAttrs has five entries, and indices 0 to 4 cover them all. Index 3 is 2130969661, not
     * the first id plus 3, because 2130969660 is absent from the array.
     */
    public static int buttonAttrsIndex0;
    public static int buttonAttrsIndex1 = 1;
    public static int buttonAttrsIndex2 = 2;
    public static int buttonAttrsIndex3 = 3;
    public static int buttonAttrsIndex4 = 4;
    /**
     * Indices 0 to 5 cover all six chipAttrs entries, whose ids are unevenly spaced, for example
     * 2130969447 followed by 2130969452.
     */
    public static int chipAttrsIndex0;
    public static int chipAttrsIndex1 = 1;
    public static int chipAttrsIndex2 = 2;
    public static int chipAttrsIndex3 = 3;
    public static int chipAttrsIndex4 = 4;
    public static int chipAttrsIndex5 = 5;
    /**
     * switchAttrs, tabAttrs and rippleAttrs each hold one id, so 0 is the only valid position in
     * each.
     */
    public static int switchAttrsIndex0;
    /**
     * sliderAttrs has three entries, and these fields cover positions 0 to 2.
     */
    public static int sliderAttrsIndex0;
    public static int sliderAttrsIndex1 = 1;
    public static int sliderAttrsIndex2 = 2;
    public static int tabAttrsIndex0;
    public static int rippleAttrsIndex0;
    /**
     * imageAttrs has two entries, at positions 0 and 1.
     */
    public static int imageAttrsIndex0;
    public static int imageAttrsIndex1 = 1;
    /**
     * dialogAttrs has five entries. Positions 2, 3 and 4 are 2130968913, 2130968927 and
     * 2130968928; the last two come after a jump in ids.
     */
    public static int dialogAttrsIndex2 = 2;
    public static int dialogAttrsIndex3 = 3;
    public static int dialogAttrsIndex4 = 4;
    /**
     * textAttrs has 16 entries, so index 15 is the last, and positions 9 and 12 have no field.
     * Position 3 is 2130969078 because 2130969077 is absent.
     */
    public static int textAttrsIndex0;
    public static int textAttrsIndex1 = 1;
    public static int textAttrsIndex2 = 2;
    public static int textAttrsIndex3 = 3;
    public static int textAttrsIndex4 = 4;
    public static int textAttrsIndex5 = 5;
    public static int textAttrsIndex6 = 6;
    public static int textAttrsIndex7 = 7;
    public static int textAttrsIndex8 = 8;
    public static int textAttrsIndex10 = 10;
    public static int textAttrsIndex11 = 11;
    public static int textAttrsIndex13 = 13;
    public static int textAttrsIndex14 = 14;
    public static int textAttrsIndex15 = 15;
    /**
     * listAttrs holds a single id, so only position 0 exists.
     */
    public static int listAttrsIndex0;
    /**
     * fabAttrs has two entries, at positions 0 and 1.
     */
    public static int fabAttrsIndex0;
    public static int fabAttrsIndex1 = 1;
    /**
     * navAttrs has 13 entries. Position 3 is 2130969632, which comes after a gap, and 12 is the
     * last position.
     */
    public static int navAttrsIndex3 = 3;
    public static int navAttrsIndex7 = 7;
    public static int navAttrsIndex8 = 8;
    public static int navAttrsIndex9 = 9;
    public static int navAttrsIndex10 = 10;
    public static int navAttrsIndex11 = 11;
    public static int navAttrsIndex12 = 12;
    /**
     * colorAttrs has 43 entries: 28 consecutive ids at positions 0 to 27, then 15 more starting at
     * 2130969775 at positions 28 to 42. Index 42 is the last position.
     */
    public static int colorAttrsIndex0;
    public static int colorAttrsIndex1 = 1;
    public static int colorAttrsIndex2 = 2;
    public static int colorAttrsIndex3 = 3;
    public static int colorAttrsIndex4 = 4;
    public static int colorAttrsIndex5 = 5;
    public static int colorAttrsIndex6 = 6;
    public static int colorAttrsIndex13 = 13;
    public static int colorAttrsIndex22 = 22;
    public static int colorAttrsIndex23 = 23;
    public static int colorAttrsIndex24 = 24;
    public static int colorAttrsIndex26 = 26;
    public static int colorAttrsIndex27 = 27;
    public static int colorAttrsIndex28 = 28;
    public static int colorAttrsIndex31 = 31;
    public static int colorAttrsIndex32 = 32;
    public static int colorAttrsIndex33 = 33;
    public static int colorAttrsIndex34 = 34;
    public static int colorAttrsIndex35 = 35;
    public static int colorAttrsIndex36 = 36;
    public static int colorAttrsIndex39 = 39;
    public static int colorAttrsIndex40 = 40;
    public static int colorAttrsIndex41 = 41;
    public static int colorAttrsIndex42 = 42;
    /**
     * surfaceAttrs has 13 widely spaced ids, and these fields name every position from 0 to 12.
     */
    public static int surfaceAttrsIndex0;
    public static int surfaceAttrsIndex1 = 1;
    public static int surfaceAttrsIndex2 = 2;
    public static int surfaceAttrsIndex3 = 3;
    public static int surfaceAttrsIndex4 = 4;
    public static int surfaceAttrsIndex5 = 5;
    public static int surfaceAttrsIndex6 = 6;
    public static int surfaceAttrsIndex7 = 7;
    public static int surfaceAttrsIndex8 = 8;
    public static int surfaceAttrsIndex9 = 9;
    public static int surfaceAttrsIndex10 = 10;
    public static int surfaceAttrsIndex11 = 11;
    public static int surfaceAttrsIndex12 = 12;
    /**
     * bannerAttrs holds 16 consecutive ids, so position and id offset agree here; for example,
     * index 15 is 2130969955.
     */
    public static int bannerAttrsIndex0;
    public static int bannerAttrsIndex1 = 1;
    public static int bannerAttrsIndex2 = 2;
    public static int bannerAttrsIndex3 = 3;
    public static int bannerAttrsIndex4 = 4;
    public static int bannerAttrsIndex5 = 5;
    public static int bannerAttrsIndex6 = 6;
    public static int bannerAttrsIndex10 = 10;
    public static int bannerAttrsIndex11 = 11;
    public static int bannerAttrsIndex12 = 12;
    public static int bannerAttrsIndex14 = 14;
    public static int bannerAttrsIndex15 = 15;
    /**
     * dividerAttrs has 15 entries, all named by positions 0 to 14. Its ids jump from 2130970068 at
     * position 0 to 2130970084 at position 1.
     */
    public static int dividerAttrsIndex0;
    public static int dividerAttrsIndex1 = 1;
    public static int dividerAttrsIndex2 = 2;
    public static int dividerAttrsIndex3 = 3;
    public static int dividerAttrsIndex4 = 4;
    public static int dividerAttrsIndex5 = 5;
    public static int dividerAttrsIndex6 = 6;
    public static int dividerAttrsIndex7 = 7;
    public static int dividerAttrsIndex8 = 8;
    public static int dividerAttrsIndex9 = 9;
    public static int dividerAttrsIndex10 = 10;
    public static int dividerAttrsIndex11 = 11;
    public static int dividerAttrsIndex12 = 12;
    public static int dividerAttrsIndex13 = 13;
    public static int dividerAttrsIndex14 = 14;
    /*
     * The entries the styled views read, by the name of their attribute. Each array lists its attributes in
     * the order of their ids, which is that of their names.
     */
    public static int alwaysDisplayAttr = buttonAttrsIndex0;
    /**
     * Each alias takes its index field's value at class initialization. The index fields are
     * declared above so they are already set at that point. For example, backgroundColorAttr is 1,
     * which selects buttonAttrs[1] = 2130969658.
     */
    public static int backgroundColorAttr = buttonAttrsIndex1;
    public static int progressColorAttr = buttonAttrsIndex2;
    public static int progressCornerRadiusAttr = buttonAttrsIndex3;
    public static int runningAttr = buttonAttrsIndex4;
    /**
     * These aliases select from fabAttrs, sliderAttrs and tabAttrs. For example,
     * uncheckedColorAttr is 2, which selects sliderAttrs[2] = 2130970013.
     */
    public static int backgroundColorListAttr = fabAttrsIndex0;
    public static int cornerRadiusAttr = fabAttrsIndex1;
    public static int checkedColorAttr = sliderAttrsIndex0;
    public static int textColorAttr = sliderAttrsIndex1;
    public static int uncheckedColorAttr = sliderAttrsIndex2;
    public static int tintAttr = tabAttrsIndex0;
    /**
     * colorAttrsIndex0 has no initializer, so this alias is 0.
     */
    public static int availabilityTopMargin = colorAttrsIndex0;
    public static int durationBackgroundAlpha = colorAttrsIndex1;
    public static int durationBackgroundColor = colorAttrsIndex2;
    public static int durationTextAppearance = colorAttrsIndex3;
    public static int durationTextColor = colorAttrsIndex4;
    public static int iconDrawable = colorAttrsIndex5;
    public static int iconVisible = colorAttrsIndex6;
    public static int imageBackgroundColor = colorAttrsIndex13;
    public static int imageBackgroundEnabled = colorAttrsIndex22;
    public static int imageDimensionRatio = colorAttrsIndex23;
    public static int labelBackgroundColor = colorAttrsIndex24;
    /**
     * Adjacent aliases need not point to adjacent ids: progressColor is position 27 (2130969756),
     * while progressDefaultColor is position 28 (2130969775), after the jump.
     */
    public static int progressAlpha = colorAttrsIndex26;
    public static int progressColor = colorAttrsIndex27;
    public static int progressDefaultColor = colorAttrsIndex28;
    public static int secondaryTextAlpha = colorAttrsIndex31;
    public static int secondaryTextAppearance = colorAttrsIndex32;
    public static int secondaryTextColor = colorAttrsIndex33;
    public static int subtitleMaxLines = colorAttrsIndex34;
    public static int subtitleTopMargin = colorAttrsIndex35;
    public static int titleAlpha = colorAttrsIndex36;
    public static int titleMaxLines = colorAttrsIndex39;
    public static int titleTextAppearance = colorAttrsIndex40;
    public static int titleTextColor = colorAttrsIndex41;
    public static int titleTopMargin = colorAttrsIndex42;
    /**
     * The aliases from here on point into bannerAttrs. For example, posterProgressColor is 12,
     * which selects bannerAttrs[12] = 2130969952.
     */
    public static int posterDurationBackgroundAlpha = bannerAttrsIndex0;
    public static int posterDurationBackgroundColor = bannerAttrsIndex1;
    public static int posterDurationTextAppearance = bannerAttrsIndex2;
    public static int posterDurationTextColor = bannerAttrsIndex3;
    public static int expirationBackgroundColor = bannerAttrsIndex4;
    public static int expirationTextColor = bannerAttrsIndex5;
    public static int posterImageBackgroundColor = bannerAttrsIndex6;
    public static int posterImageBackgroundEnabled = bannerAttrsIndex10;
    public static int posterImageDimensionRatio = bannerAttrsIndex11;
    public static int posterProgressColor = bannerAttrsIndex12;
    /**
     * progressDefaultAlpha indexes bannerAttrs, not colorAttrs, at position 14, which is
     * 2130969954.
     */
    public static int progressDefaultAlpha = bannerAttrsIndex14;
    public static int posterProgressDefaultColor = bannerAttrsIndex15;
    /**
     * These are plain int arrays in non-final fields, so any code may replace an array or change
     * an entry. The index fields stay valid only while each array keeps its length.
     */
    public static int[] primaryAttrs = {2130968645};
    public static int[] shadowAttrs = {2130968935, 2130968937, 2130968938};
    public static int[] cardAttrs = {2130969099};
    public static int[] buttonAttrs = {2130969657, 2130969658, 2130969659, 2130969661, 2130969662};
    public static int[] chipAttrs = {2130969447, 2130969452, 2130969453, 2130969454, 2130969457, 2130969458};
    public static int[] switchAttrs = {2130970003};
    public static int[] sliderAttrs = {2130970010, 2130970012, 2130970013};
    public static int[] tabAttrs = {2130970373};
    public static int[] rippleAttrs = {2130970368};
    public static int[] badgeAttrs = {2130968624, 2130968625, 2130970120};
    public static int[] imageAttrs = {2130968623, 2130969917};
    /**
     * progressAttrs holds 12 consecutive ids.
     */
    public static int[] progressAttrs = {2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925};
    public static int[] dialogAttrs = {2130968911, 2130968912, 2130968913, 2130968927, 2130968928};
    public static int[] textAttrs = {2130969074, 2130969075, 2130969076, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090};
    /**
     * spinnerAttrs holds 11 ids, with 2130969253 absent.
     */
    public static int[] spinnerAttrs = {2130969250, 2130969251, 2130969252, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261};
    public static int[] listAttrs = {16843017};
    public static int[] searchAttrs = {2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398};
    /**
     * menuAttrs holds 34 ids: 26 consecutive ones, then eight more after 2130969487 is skipped.
     */
    public static int[] menuAttrs = {2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495};
    public static int[] fabAttrs = {2130969539, 2130969540};
    public static int[] navAttrs = {2130969628, 2130969629, 2130969630, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641};
    public static int[] colorAttrs = {2130969729, 2130969730, 2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789};
    public static int[] surfaceAttrs = {2130969143, 2130969342, 2130969358, 2130969415, 2130969496, 2130969899, 2130969914, 2130969915, 2130969916, 2130969918, 2130970167, 2130970391, 2130970482};
    public static int[] bannerAttrs = {2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955};
    public static int[] sheetAttrs = {2130969970, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986};
    /**
     * carouselAttrs holds 18 ids in two runs of nine.
     */
    public static int[] carouselAttrs = {2130969971, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969979, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996};
    public static int[] chipGroupAttrs = {2130970069, 2130970070, 2130970071, 2130970072, 2130970073, 2130970074, 2130970075, 2130970077, 2130970078, 2130970079, 2130970080, 2130970081, 2130970082, 2130970083};
    public static int[] dividerAttrs = {2130970068, 2130970084, 2130970085, 2130970087, 2130970088, 2130970089, 2130970090, 2130970091, 2130970092, 2130970093, 2130970094, 2130970095, 2130970096, 2130970097, 2130970098};
    /**
     * tooltipAttrs holds 32 ids in three consecutive runs, of 19, 6 and 7 entries.
     */
    public static int[] tooltipAttrs = {2130970175, 2130970176, 2130970177, 2130970178, 2130970179, 2130970180, 2130970181, 2130970182, 2130970183, 2130970184, 2130970185, 2130970186, 2130970187, 2130970188, 2130970189, 2130970190, 2130970191, 2130970192, 2130970193, 2130970195, 2130970196, 2130970197, 2130970198, 2130970199, 2130970200, 2130970209, 2130970210, 2130970211, 2130970212, 2130970213, 2130970214, 2130970215};
    /**
     * stateAttrs holds 52 consecutive ids, the longest array here.
     */
    public static int[] stateAttrs = {2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785};
}
