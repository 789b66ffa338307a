/*
 * Resolves the same 77 numbered color tokens that ColorTokens2 exposes, under the same getter
 * names, but maps many of them to other SecondaryColors getters, so code written against one
 * table's getter names can call the same names on the other. As there, the static initializer
 * reads SecondaryColors.instance once and fills each colorN field. Every getter afterwards returns
 * its stored long without calling SecondaryColors again.
 */
package app.theme5;

/**
 * Final with a private constructor; all data is static, so INSTANCE is only a handle for calling
 * the getters.
 */
public final class ColorTokensAlt {
    /**
     * Assigned in the first step of class initialization, so this object already exists while the
     * static block runs, with every colorN still zero.
     */
    public static final ColorTokensAlt INSTANCE = new ColorTokensAlt();
    /**
     * Declared without initializers, so the static block must give each of the 77 exactly one
     * value or the class will not compile; since they are not compile-time constants, readers in
     * other classes fetch them at run time.
     */
    private static final long color1;
    private static final long color2;
    private static final long color3;
    private static final long color4;
    private static final long color5;
    private static final long color6;
    private static final long color7;
    private static final long color8;
    private static final long color9;
    private static final long color10;
    private static final long color11;
    private static final long color12;
    private static final long color13;
    private static final long color14;
    private static final long color15;
    private static final long color16;
    private static final long color17;
    private static final long color18;
    private static final long color19;
    private static final long color20;
    private static final long color21;
    private static final long color22;
    private static final long color23;
    private static final long color24;
    private static final long color25;
    private static final long color26;
    private static final long color27;
    private static final long color28;
    private static final long color29;
    private static final long color30;
    private static final long color31;
    private static final long color32;
    private static final long color33;
    private static final long color34;
    private static final long color35;
    private static final long color36;
    private static final long color37;
    private static final long color38;
    private static final long color39;
    private static final long color40;
    private static final long color41;
    private static final long color42;
    private static final long color43;
    private static final long color44;
    private static final long color45;
    private static final long color46;
    private static final long color47;
    private static final long color48;
    private static final long color49;
    private static final long color50;
    private static final long color51;
    private static final long color52;
    private static final long color53;
    private static final long color54;
    private static final long color55;
    private static final long color56;
    private static final long color57;
    private static final long color58;
    private static final long color59;
    private static final long color60;
    private static final long color61;
    private static final long color62;
    private static final long color63;
    private static final long color64;
    private static final long color65;
    private static final long color66;
    private static final long color67;
    private static final long color68;
    private static final long color69;
    private static final long color70;
    private static final long color71;
    private static final long color72;
    private static final long color73;
    private static final long color74;
    private static final long color75;
    private static final long color76;
    private static final long color77;

    static {
        // Touching SecondaryColors.instance here initializes SecondaryColors first if needed, so
        // an error during its setup prevents this class from initializing as well.
        SecondaryColors secondaryColors = SecondaryColors.instance;
        // color1 reads getColorUpperM0 where ColorTokens2 uses getColorUpperX. getColorUpperM0
        // also feeds color20, color25 and color30, so those four getters return the same value in
        // this table.
        color1 = secondaryColors.getColorUpperM0();
        // Left at the literal 0L, matching ColorTokens2, and never read from SecondaryColors.
        color2 = 0L;
        color3 = secondaryColors.getColorUpperK0();
        color4 = secondaryColors.getColorUpperI0();
        color5 = secondaryColors.getColorUpperP0();
        color6 = secondaryColors.getColorUpperQ0();
        color7 = secondaryColors.getColorUpperR0();
        // getColorUpperN0 backs color8, color11, color13 and color37, and getColorUpperR0 backs
        // color7, color14 and color35, so changing either source getter shifts several tokens at
        // once.
        color8 = secondaryColors.getColorUpperN0();
        color9 = secondaryColors.getColorUpperJ0();
        color10 = secondaryColors.getColorUpperL0();
        color11 = secondaryColors.getColorUpperN0();
        color12 = secondaryColors.getColorUpperS0();
        color13 = secondaryColors.getColorUpperN0();
        color14 = secondaryColors.getColorUpperR0();
        // color15 to color19 read the same five getters as in ColorTokens2 (getColorUpperZ0,
        // getColorLowerB, getColorUpperY0, getColorUpperZ0, getColorLowerJ), so these tokens do
        // not differ between the two tables.
        color15 = secondaryColors.getColorUpperZ0();
        color16 = secondaryColors.getColorLowerB();
        color17 = secondaryColors.getColorUpperY0();
        color18 = secondaryColors.getColorUpperZ0();
        color19 = secondaryColors.getColorLowerJ();
        color20 = secondaryColors.getColorUpperM0();
        color21 = secondaryColors.getColorLowerB();
        color22 = secondaryColors.getColorUpperJ0();
        // color22 and color23 both read getColorUpperJ0, which also backs color9, color27, color32
        // and color58.
        color23 = secondaryColors.getColorUpperJ0();
        color24 = secondaryColors.getColorLowerJ();
        // The runs color25 to color29 and color30 to color34 read identical getters here
        // (getColorUpperM0, getColorLowerB, getColorUpperJ0, getColorUpperQ0, getColorLowerJ), so
        // getColor25 equals getColor30, getColor27 equals getColor32, and so on. In ColorTokens2,
        // color25 and color30 come from different getters.
        color25 = secondaryColors.getColorUpperM0();
        color26 = secondaryColors.getColorLowerB();
        color27 = secondaryColors.getColorUpperJ0();
        color28 = secondaryColors.getColorUpperQ0();
        color29 = secondaryColors.getColorLowerJ();
        color30 = secondaryColors.getColorUpperM0();
        color31 = secondaryColors.getColorLowerB();
        color32 = secondaryColors.getColorUpperJ0();
        color33 = secondaryColors.getColorUpperQ0();
        color34 = secondaryColors.getColorLowerJ();
        color35 = secondaryColors.getColorUpperR0();
        color36 = secondaryColors.getColorLowerB();
        color37 = secondaryColors.getColorUpperN0();
        // color38 reads getColorUpperU0 where ColorTokens2 uses getColorLowerH0; the same getter
        // feeds color74 below.
        color38 = secondaryColors.getColorUpperU0();
        color39 = secondaryColors.getColorLowerJ();
        // color40 reads getColorLowerB here, while color43 and color44 both read getColorLowerL;
        // in ColorTokens2 all three of these read getColorUpperT.
        color40 = secondaryColors.getColorLowerB();
        color41 = secondaryColors.getColorUpperZ0();
        color42 = secondaryColors.getColorLowerJ();
        color43 = secondaryColors.getColorLowerL();
        color44 = secondaryColors.getColorLowerL();
        color45 = secondaryColors.getColorLowerW();
        color46 = secondaryColors.getColorLowerB();
        color47 = secondaryColors.getColorLowerU();
        color48 = secondaryColors.getColorLowerW();
        color49 = secondaryColors.getColorLowerJ();
        // color50 and color52 share getColorLowerC, while color51 and color53 take getColorLowerF
        // and getColorLowerE, so of these four only getColor50 and getColor52 come from the same
        // source. ColorTokens2 sends all four to getColorLowerB.
        color50 = secondaryColors.getColorLowerC();
        color51 = secondaryColors.getColorLowerF();
        color52 = secondaryColors.getColorLowerC();
        color53 = secondaryColors.getColorLowerE();
        color54 = secondaryColors.getColorLowerJ();
        color55 = secondaryColors.getColorUpperZ0();
        color56 = secondaryColors.getColorLowerB();
        color57 = secondaryColors.getColorLowerB();
        // color58 reads getColorUpperJ0 and color59 reads getColorUpperI0, the same sources as
        // color9 and color4; in ColorTokens2 both read getColorUpperJ.
        color58 = secondaryColors.getColorUpperJ0();
        color59 = secondaryColors.getColorUpperI0();
        color60 = secondaryColors.getColorUpperZ0();
        // color61, color64 and color65 all read getColorLowerB here, where ColorTokens2 sends
        // color61 and color64 to getColorLowerQ.
        color61 = secondaryColors.getColorLowerB();
        color62 = secondaryColors.getColorLowerA1();
        color63 = secondaryColors.getColorUpperT();
        color64 = secondaryColors.getColorLowerB();
        color65 = secondaryColors.getColorLowerB();
        // From color66 through color72 every token reads the same getter as in ColorTokens2, as do
        // color76 and color77, so edits to those SecondaryColors getters move both tables
        // together.
        color66 = secondaryColors.getColorLowerV();
        color67 = secondaryColors.getColorLowerU();
        color68 = secondaryColors.getColorUpperZ0();
        color69 = secondaryColors.getColorUpperY0();
        color70 = secondaryColors.getColorUpperX0();
        color71 = secondaryColors.getColorUpperW0();
        color72 = secondaryColors.getColorUpperE();
        // color73, color74 and color75 take getColorUpperS0, getColorUpperU0 and getColorUpperV0;
        // the first two also back color12 and color38.
        color73 = secondaryColors.getColorUpperS0();
        color74 = secondaryColors.getColorUpperU0();
        color75 = secondaryColors.getColorUpperV0();
        color76 = secondaryColors.getColorUpperT();
        color77 = secondaryColors.getColorLowerB();
    }

    /**
     * Private and empty. It runs before the static block assigns the fields, so any read of a
     * colorN added here would see zero.
     */
    private ColorTokensAlt() {
    }

    /**
     * Like every getter here, returns its stored field with no checks. The getters are listed out
     * of numeric order, so locate one by name.
     */
    public final long getColor50() {
        return color50;
    }

    public final long getColor54() {
        return color54;
    }

    public final long getColor51() {
        return color51;
    }

    public final long getColor53() {
        return color53;
    }

    public final long getColor18() {
        return color18;
    }

    public final long getColor15() {
        return color15;
    }

    public final long getColor19() {
        return color19;
    }

    public final long getColor16() {
        return color16;
    }

    public final long getColor17() {
        return color17;
    }

    public final long getColor23() {
        return color23;
    }

    public final long getColor20() {
        return color20;
    }

    public final long getColor24() {
        return color24;
    }

    public final long getColor21() {
        return color21;
    }

    public final long getColor22() {
        return color22;
    }

    public final long getColor28() {
        return color28;
    }

    public final long getColor25() {
        return color25;
    }

    public final long getColor29() {
        return color29;
    }

    public final long getColor26() {
        return color26;
    }

    public final long getColor27() {
        return color27;
    }

    public final long getColor38() {
        return color38;
    }

    public final long getColor35() {
        return color35;
    }

    public final long getColor39() {
        return color39;
    }

    public final long getColor36() {
        return color36;
    }

    public final long getColor37() {
        return color37;
    }

    public final long getColor43() {
        return color43;
    }

    public final long getColor40() {
        return color40;
    }

    public final long getColor63() {
        return color63;
    }

    public final long getColor44() {
        return color44;
    }

    public final long getColor64() {
        return color64;
    }

    public final long getColor41() {
        return color41;
    }

    public final long getColor65() {
        return color65;
    }

    public final long getColor42() {
        return color42;
    }

    public final long getColor66() {
        return color66;
    }

    public final long getColor55() {
        return color55;
    }

    public final long getColor67() {
        return color67;
    }

    public final long getColor3() {
        return color3;
    }

    public final long getColor68() {
        return color68;
    }

    public final long getColor1() {
        return color1;
    }

    public final long getColor69() {
        return color69;
    }

    public final long getColor2() {
        return color2;
    }

    public final long getColor70() {
        return color70;
    }

    public final long getColor5() {
        return color5;
    }

    public final long getColor71() {
        return color71;
    }

    public final long getColor4() {
        return color4;
    }

    public final long getColor72() {
        return color72;
    }

    public final long getColor6() {
        return color6;
    }

    public final long getColor73() {
        return color73;
    }

    public final long getColor8() {
        return color8;
    }

    public final long getColor74() {
        return color74;
    }

    public final long getColor7() {
        return color7;
    }

    public final long getColor75() {
        return color75;
    }

    public final long getColor9() {
        return color9;
    }

    public final long getColor76() {
        return color76;
    }

    public final long getColor11() {
        return color11;
    }

    public final long getColor77() {
        return color77;
    }

    public final long getColor10() {
        return color10;
    }

    public final long getColor33() {
        return color33;
    }

    public final long getColor12() {
        return color12;
    }

    public final long getColor30() {
        return color30;
    }

    public final long getColor14() {
        return color14;
    }

    public final long getColor34() {
        return color34;
    }

    public final long getColor13() {
        return color13;
    }

    public final long getColor31() {
        return color31;
    }

    public final long getColor62() {
        return color62;
    }

    public final long getColor32() {
        return color32;
    }

    public final long getColor56() {
        return color56;
    }

    public final long getColor48() {
        return color48;
    }

    public final long getColor57() {
        return color57;
    }

    public final long getColor45() {
        return color45;
    }

    public final long getColor58() {
        return color58;
    }

    public final long getColor49() {
        return color49;
    }

    public final long getColor59() {
        return color59;
    }

    public final long getColor46() {
        return color46;
    }

    public final long getColor60() {
        return color60;
    }

    public final long getColor47() {
        return color47;
    }

    public final long getColor61() {
        return color61;
    }

    public final long getColor52() {
        return color52;
    }
}
