/*
 * Maps seventy-eight numbered color slots onto entries of the PrimaryColors palette, and callers
 * read a slot through a getter on the shared instance. Each slot is a private static final long.
 * It is filled once, while the class initializes, either from one PrimaryColors getter or from the
 * literal 0L. Many slots read the same palette entry but keep their own field, so repointing one
 * slot leaves the others as they are. There is no setter, so no slot changes after initialization.
 */
package app.theme5;

import androidx.compose.ui.graphics.Color;

public final class AppColors {

    /**
     * The shared instance is created before the static color fields below are assigned. This is
     * harmless because the private constructor reads none of them, and the getters read the fields
     * only when they are called.
     */
    public static final AppColors instance = new AppColors();

    private AppColors() {
    }

    /**
     * Copied from PrimaryColors entry 07 once, when this class initializes. Anything
     * getPrimaryColor07 returns later does not reach this field. color58 and color59 read the same
     * entry.
     */
    private static final long color01= PrimaryColors.instance.getPrimaryColor07();

    /**
     * Holds the literal 0L instead of a palette entry, so it does not follow any change in
     * PrimaryColors. color35, color38, color39 and color44 are set the same way.
     */
    private static final long color02= 0L;

    /**
     * color03 and color04 both read entry 08 but are separate fields, so pointing one at another
     * entry leaves the other unchanged.
     */
    private static final long color03= PrimaryColors.instance.getPrimaryColor08();

    private static final long color04= PrimaryColors.instance.getPrimaryColor08();

    private static final long color05= PrimaryColors.instance.getPrimaryColor13();

    /**
     * color06, color08, color09, color25, color30 and color78 all read entry 14. color05 alone
     * reads entry 13.
     */
    private static final long color06= PrimaryColors.instance.getPrimaryColor14();

    private static final long color07= PrimaryColors.instance.getPrimaryColor15();

    private static final long color08= PrimaryColors.instance.getPrimaryColor14();

    private static final long color09= PrimaryColors.instance.getPrimaryColor14();

    private static final long color10= PrimaryColors.instance.getPrimaryColor15();

    /**
     * color11 and color14 read entry 12, while color12 and color13 read entry 16, in mirrored
     * order.
     */
    private static final long color11= PrimaryColors.instance.getPrimaryColor12();

    private static final long color12= PrimaryColors.instance.getPrimaryColor16();

    private static final long color13= PrimaryColors.instance.getPrimaryColor16();

    private static final long color14= PrimaryColors.instance.getPrimaryColor12();

    /**
     * From here the slots repeat a run. color16 to color19, color21 to color24, color26 to color29
     * and color31 to color34 each read entries 04, 02, 22 and 23, in that order. No field refers
     * to another, so changing the run means editing each group.
     */
    private static final long color15= PrimaryColors.instance.getPrimaryColor03();

    private static final long color16= PrimaryColors.instance.getPrimaryColor04();

    private static final long color17= PrimaryColors.instance.getPrimaryColor02();

    private static final long color18= PrimaryColors.instance.getPrimaryColor22();

    private static final long color19= PrimaryColors.instance.getPrimaryColor23();

    private static final long color20= PrimaryColors.instance.getPrimaryColor23();

    private static final long color21= PrimaryColors.instance.getPrimaryColor04();

    private static final long color22= PrimaryColors.instance.getPrimaryColor02();

    private static final long color23= PrimaryColors.instance.getPrimaryColor22();

    private static final long color24= PrimaryColors.instance.getPrimaryColor23();

    private static final long color25= PrimaryColors.instance.getPrimaryColor14();

    private static final long color26= PrimaryColors.instance.getPrimaryColor04();

    private static final long color27= PrimaryColors.instance.getPrimaryColor02();

    private static final long color28= PrimaryColors.instance.getPrimaryColor22();

    private static final long color29= PrimaryColors.instance.getPrimaryColor23();

    private static final long color30= PrimaryColors.instance.getPrimaryColor14();

    private static final long color31= PrimaryColors.instance.getPrimaryColor04();

    private static final long color32= PrimaryColors.instance.getPrimaryColor02();

    private static final long color33= PrimaryColors.instance.getPrimaryColor22();

    private static final long color34= PrimaryColors.instance.getPrimaryColor23();

    private static final long color35= 0L;

    private static final long color36= PrimaryColors.instance.getPrimaryColor04();

    private static final long color37= PrimaryColors.instance.getPrimaryColor02();

    /**
     * color38, color39 and color44 hold 0L at the places where the other groups read entries 22
     * and 23. color36, color37 and color41 to color43 still follow the run.
     */
    private static final long color38= 0L;

    private static final long color39= 0L;

    private static final long color40= PrimaryColors.instance.getPrimaryColor22();

    private static final long color41= PrimaryColors.instance.getPrimaryColor04();

    private static final long color42= PrimaryColors.instance.getPrimaryColor02();

    private static final long color43= PrimaryColors.instance.getPrimaryColor22();

    private static final long color44= 0L;

    /**
     * color45, color46, color47, color49, color70 and color71 all read entry 18.
     */
    private static final long color45= PrimaryColors.instance.getPrimaryColor18();

    private static final long color46= PrimaryColors.instance.getPrimaryColor18();

    private static final long color47= PrimaryColors.instance.getPrimaryColor18();

    private static final long color48= PrimaryColors.instance.getPrimaryColor22();

    private static final long color49= PrimaryColors.instance.getPrimaryColor18();

    private static final long color50= PrimaryColors.instance.getPrimaryColor22();

    /**
     * The only slot that reads entry 26. Its neighbours color50 and color52 to color57 read entry
     * 22, except color54, which reads 23.
     */
    private static final long color51= PrimaryColors.instance.getPrimaryColor26();

    private static final long color52= PrimaryColors.instance.getPrimaryColor22();

    private static final long color53= PrimaryColors.instance.getPrimaryColor22();

    private static final long color54= PrimaryColors.instance.getPrimaryColor23();

    private static final long color55= PrimaryColors.instance.getPrimaryColor22();

    private static final long color56= PrimaryColors.instance.getPrimaryColor22();

    private static final long color57= PrimaryColors.instance.getPrimaryColor22();

    private static final long color58= PrimaryColors.instance.getPrimaryColor07();

    private static final long color59= PrimaryColors.instance.getPrimaryColor07();

    private static final long color60= PrimaryColors.instance.getPrimaryColor22();

    /**
     * color61 and color62 are the only readers of entries 25 and 24.
     */
    private static final long color61= PrimaryColors.instance.getPrimaryColor25();

    private static final long color62= PrimaryColors.instance.getPrimaryColor24();

    /**
     * color63 and color64 read entries 03 and 04, the same pair as color15 and color16.
     */
    private static final long color63= PrimaryColors.instance.getPrimaryColor03();

    private static final long color64= PrimaryColors.instance.getPrimaryColor04();

    /**
     * From color65 to color76, each slot reads an entry that no other slot uses, except color70
     * and color71, which share entry 18 with other slots.
     */
    private static final long color65= PrimaryColors.instance.getPrimaryColor21();

    private static final long color66= PrimaryColors.instance.getPrimaryColor17();

    private static final long color67= PrimaryColors.instance.getPrimaryColor11();

    private static final long color68= PrimaryColors.instance.getPrimaryColor09();

    private static final long color69= PrimaryColors.instance.getPrimaryColor10();

    private static final long color70= PrimaryColors.instance.getPrimaryColor18();

    private static final long color71= PrimaryColors.instance.getPrimaryColor18();

    private static final long color72= PrimaryColors.instance.getPrimaryColor05();

    private static final long color73= PrimaryColors.instance.getPrimaryColor01();

    private static final long color74= PrimaryColors.instance.getPrimaryColor06();

    private static final long color75= PrimaryColors.instance.getPrimaryColor20();

    private static final long color76= PrimaryColors.instance.getPrimaryColor19();

    /**
     * Entry 22 is read by more slots than any other entry here: fifteen, counting this one.
     */
    private static final long color77= PrimaryColors.instance.getPrimaryColor22();

    private static final long color78= PrimaryColors.instance.getPrimaryColor14();

    /**
     * The getters are declared in no numeric order, but each returns the field with its own
     * number. Each one reads a static final field, so every call after class initialization
     * returns the same value.
     */
    public final long getColor50() { return color50; }

    public final long getColor54() { return color54; }

    public final long getColor51() { return color51; }

    public final long getColor53() { return color53; }

    public final long getColor18() { return color18; }

    public final long getColor15() { return color15; }

    public final long getColor19() { return color19; }

    public final long getColor16() { return color16; }

    public final long getColor17() { return color17; }

    public final long getColor23() { return color23; }

    public final long getColor20() { return color20; }

    public final long getColor24() { return color24; }

    public final long getColor21() { return color21; }

    public final long getColor22() { return color22; }

    public final long getColor28() { return color28; }

    public final long getColor25() { return color25; }

    public final long getColor29() { return color29; }

    public final long getColor26() { return color26; }

    public final long getColor27() { return color27; }

    public final long getColor38() { return color38; }

    public final long getColor35() { return color35; }

    public final long getColor39() { return color39; }

    public final long getColor36() { return color36; }

    public final long getColor37() { return color37; }

    public final long getColor43() { return color43; }

    public final long getColor40() { return color40; }

    public final long getColor63() { return color63; }

    public final long getColor44() { return color44; }

    public final long getColor64() { return color64; }

    public final long getColor41() { return color41; }

    public final long getColor42() { return color42; }

    public final long getColor65() { return color65; }

    public final long getColor66() { return color66; }

    public final long getColor67() { return color67; }

    public final long getColor68() { return color68; }

    public final long getColor69() { return color69; }

    public final long getColor70() { return color70; }

    public final long getColor71() { return color71; }

    public final long getColor72() { return color72; }

    public final long getColor73() { return color73; }

    public final long getColor74() { return color74; }

    public final long getColor75() { return color75; }

    public final long getColor76() { return color76; }

    public final long getColor77() { return color77; }

    public final long getColor78() { return color78; }

    public final long getColor52() { return color52; }

    public final long getColor55() { return color55; }

    public final long getColor56() { return color56; }

    public final long getColor57() { return color57; }

    public final long getColor58() { return color58; }

    public final long getColor59() { return color59; }

    public final long getColor60() { return color60; }

    public final long getColor61() { return color61; }

    public final long getColor62() { return color62; }

    public final long getColor03() { return color03; }

    public final long getColor01() { return color01; }

    /**
     * Returns 0L, not a palette value, as do getColor35, getColor38, getColor39 and getColor44.
     */
    public final long getColor02() { return color02; }

    public final long getColor05() { return color05; }

    public final long getColor04() { return color04; }

    public final long getColor06() { return color06; }

    public final long getColor08() { return color08; }

    public final long getColor07() { return color07; }

    public final long getColor09() { return color09; }

    public final long getColor11() { return color11; }

    public final long getColor10() { return color10; }

    public final long getColor33() { return color33; }

    public final long getColor12() { return color12; }

    public final long getColor30() { return color30; }

    public final long getColor14() { return color14; }

    public final long getColor34() { return color34; }

    public final long getColor13() { return color13; }

    public final long getColor31() { return color31; }

    public final long getColor32() { return color32; }

    public final long getColor48() { return color48; }

    public final long getColor45() { return color45; }

    public final long getColor49() { return color49; }

    public final long getColor46() { return color46; }

    /**
     * Returns the entry 18 value that it shares with color45, color46, color49, color70 and
     * color71.
     */
    public final long getColor47() { return color47; }
}
