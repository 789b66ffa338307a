/*
 * Maps a table of 77 numbered color tokens onto values read from the shared SecondaryColors
 * instance, resolving each one once when the class is first initialized and then serving it
 * through a plain getter. The static initializer is the only writer. It pulls
 * SecondaryColors.instance into a local, copies one of its getters' results into each colorN
 * field, and from then on every getColorN call returns the stored long with no further lookup.
 * Many tokens resolve to the same source getter, so different token numbers can return identical
 * values.
 */
package app.theme5;

/**
 * Final, with one eagerly built INSTANCE and no instance state: every token lives in a static
 * field, so all callers share one table and nothing on the object can drift from it.
 */
public final class ColorTokens2 {
    /**
     * Created by the first step of class initialization, before the static block below assigns any
     * colorN field. This is harmless only because the constructor is empty and the getters read
     * the static fields at call time; any read of a field moved into the constructor would see
     * zero.
     */
    public static final ColorTokens2 INSTANCE = new ColorTokens2();
    /**
     * Each colorN is declared without an initializer, which makes it a blank final that the static
     * block must assign exactly once; the compiler rejects the class if any of the 77 is left
     * unassigned or assigned twice. Because these are not compile-time constants, other classes
     * read them at run time rather than inlining them.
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
        // Reading SecondaryColors.instance here initializes SecondaryColors first if that has not
        // happened yet, so its setup must finish before any token is resolved, and an error during
        // it stops this class from initializing too.
        SecondaryColors secondaryColors = SecondaryColors.instance;
        // Each assignment stores the long returned by the named getter unchanged. For example,
        // color1, color7, color11 and color25 all read getColorUpperX, so getColor1() and
        // getColor25() return the same value.
        color1 = secondaryColors.getColorUpperX();
        // color2 is the one token not taken from SecondaryColors: it is the literal 0L, so
        // getColor2() returns zero whatever SecondaryColors holds.
        color2 = 0L;
        color3 = secondaryColors.getColorUpperI();
        color4 = secondaryColors.getColorUpperE();
        color5 = secondaryColors.getColorUpperU();
        color6 = secondaryColors.getColorUpperV();
        color7 = secondaryColors.getColorUpperX();
        color8 = secondaryColors.getColorUpperS();
        color9 = secondaryColors.getColorUpperR();
        color10 = secondaryColors.getColorUpperV();
        color11 = secondaryColors.getColorUpperX();
        color12 = secondaryColors.getColorUpperK();
        color13 = secondaryColors.getColorLowerF0();
        color14 = secondaryColors.getColorLowerA0();
        // From color15 through color39 the tokens fall into runs of five in which the second
        // always reads getColorLowerB and the fifth always reads getColorLowerJ; only the first,
        // third and fourth slots vary. The runs color20 to color24 and color30 to color34 read
        // identical getters (getColorUpperR, getColorLowerB, getColorUpperK, getColorLowerC0,
        // getColorLowerJ), so getColor20 equals getColor30, getColor22 equals getColor32, and so
        // on.
        color15 = secondaryColors.getColorUpperZ0();
        color16 = secondaryColors.getColorLowerB();
        color17 = secondaryColors.getColorUpperY0();
        color18 = secondaryColors.getColorUpperZ0();
        color19 = secondaryColors.getColorLowerJ();
        color20 = secondaryColors.getColorUpperR();
        color21 = secondaryColors.getColorLowerB();
        color22 = secondaryColors.getColorUpperK();
        color23 = secondaryColors.getColorLowerC0();
        color24 = secondaryColors.getColorLowerJ();
        color25 = secondaryColors.getColorUpperX();
        color26 = secondaryColors.getColorLowerB();
        color27 = secondaryColors.getColorUpperK();
        color28 = secondaryColors.getColorLowerC0();
        color29 = secondaryColors.getColorLowerJ();
        color30 = secondaryColors.getColorUpperR();
        color31 = secondaryColors.getColorLowerB();
        color32 = secondaryColors.getColorUpperK();
        color33 = secondaryColors.getColorLowerC0();
        color34 = secondaryColors.getColorLowerJ();
        // The color35 run puts getColorUpperS, getColorUpperN and getColorLowerH0 in the varying
        // slots; getColorUpperS also feeds color8.
        color35 = secondaryColors.getColorUpperS();
        color36 = secondaryColors.getColorLowerB();
        color37 = secondaryColors.getColorUpperN();
        color38 = secondaryColors.getColorLowerH0();
        color39 = secondaryColors.getColorLowerJ();
        // color40, color43, color44, color56, color57, color63 and color76 all resolve to
        // getColorUpperT, so a change to that one source getter shifts seven tokens together.
        color40 = secondaryColors.getColorUpperT();
        color41 = secondaryColors.getColorUpperZ0();
        color42 = secondaryColors.getColorUpperK();
        color43 = secondaryColors.getColorUpperT();
        color44 = secondaryColors.getColorUpperT();
        color45 = secondaryColors.getColorLowerW();
        color46 = secondaryColors.getColorLowerB();
        color47 = secondaryColors.getColorLowerU();
        color48 = secondaryColors.getColorLowerW();
        color49 = secondaryColors.getColorLowerJ();
        // color50 through color53 all read getColorLowerB, so these four getters return the same
        // value in this class. In ColorTokensAlt the same tokens draw on three different sources.
        color50 = secondaryColors.getColorLowerB();
        color51 = secondaryColors.getColorLowerB();
        color52 = secondaryColors.getColorLowerB();
        color53 = secondaryColors.getColorLowerB();
        color54 = secondaryColors.getColorLowerJ();
        color55 = secondaryColors.getColorUpperZ0();
        color56 = secondaryColors.getColorUpperT();
        color57 = secondaryColors.getColorUpperT();
        // color58 and color59 read getColorUpperJ, which is a different getter from the
        // getColorLowerJ used by color19, color24 and other tokens; the case of the letter matters
        // when editing these lines.
        color58 = secondaryColors.getColorUpperJ();
        color59 = secondaryColors.getColorUpperJ();
        color60 = secondaryColors.getColorUpperZ0();
        color61 = secondaryColors.getColorLowerQ();
        color62 = secondaryColors.getColorLowerA1();
        color63 = secondaryColors.getColorUpperT();
        color64 = secondaryColors.getColorLowerQ();
        color65 = secondaryColors.getColorLowerB();
        color66 = secondaryColors.getColorLowerV();
        color67 = secondaryColors.getColorLowerU();
        color68 = secondaryColors.getColorUpperZ0();
        color69 = secondaryColors.getColorUpperY0();
        color70 = secondaryColors.getColorUpperX0();
        color71 = secondaryColors.getColorUpperW0();
        color72 = secondaryColors.getColorUpperE();
        color73 = secondaryColors.getColorLowerF0();
        color74 = secondaryColors.getColorLowerH0();
        color75 = secondaryColors.getColorUpperH0();
        color76 = secondaryColors.getColorUpperT();
        color77 = secondaryColors.getColorLowerB();
    }

    /**
     * Private, so no second instance can be made; since every field is static, a second one would
     * only share the same table anyway.
     */
    private ColorTokens2() {
    }

    /**
     * Every getter in this class has this shape. It returns its primitive field as stored, with no
     * check, because class initialization has already set the value before any getter can run. The
     * getters appear in no numeric order, so find one by name rather than by position.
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

    /**
     * getColor18 and getColor15 return the same value here, both resolved from getColorUpperZ0, as
     * do getColor41, getColor55, getColor60 and getColor68.
     */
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
