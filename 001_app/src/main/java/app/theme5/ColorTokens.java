/*
 * Holds a fixed set of seventy-seven colors as packed long values. They are read once from the
 * SecondaryColors palette when the class is initialized and then served through one getter per
 * token. Every token except colorToken02 copies one palette getter's result, and many tokens share
 * a palette entry, so one palette change can move several tokens at once. The token number does
 * not match the palette number: token03 reads palette color 02, and token10 reads palette color
 * 05. No field changes after initialization.
 */
package app.theme5;

import androidx.compose.ui.graphics.Color;

public final class ColorTokens {
    /**
     * Single shared instance; the private constructor prevents any other, so callers reach the
     * getters through this field.
     */
    public static final ColorTokens instance = new ColorTokens();
    /**
     * Each field is a Compose Color in its packed long form, assigned exactly once in the static
     * block below; as primitives, they keep the value the palette getter returned at load time.
     */
    private static final long colorToken01;
    private static final long colorToken02;
    private static final long colorToken03;
    private static final long colorToken04;
    private static final long colorToken05;
    private static final long colorToken06;
    private static final long colorToken07;
    private static final long colorToken08;
    private static final long colorToken09;
    private static final long colorToken10;
    private static final long colorToken11;
    private static final long colorToken12;
    private static final long colorToken13;
    private static final long colorToken14;
    private static final long colorToken15;
    private static final long colorToken16;
    private static final long colorToken17;
    private static final long colorToken18;
    private static final long colorToken19;
    private static final long colorToken20;
    private static final long colorToken21;
    private static final long colorToken22;
    private static final long colorToken23;
    private static final long colorToken24;
    private static final long colorToken25;
    private static final long colorToken26;
    private static final long colorToken27;
    private static final long colorToken28;
    private static final long colorToken29;
    private static final long colorToken30;
    private static final long colorToken31;
    private static final long colorToken32;
    private static final long colorToken33;
    private static final long colorToken34;
    private static final long colorToken35;
    private static final long colorToken36;
    private static final long colorToken37;
    private static final long colorToken38;
    private static final long colorToken39;
    private static final long colorToken40;
    private static final long colorToken41;
    private static final long colorToken42;
    private static final long colorToken43;
    private static final long colorToken44;
    private static final long colorToken45;
    private static final long colorToken46;
    private static final long colorToken47;
    private static final long colorToken48;
    private static final long colorToken49;
    private static final long colorToken50;
    private static final long colorToken51;
    private static final long colorToken52;
    private static final long colorToken53;
    private static final long colorToken54;
    private static final long colorToken55;
    private static final long colorToken56;
    private static final long colorToken57;
    private static final long colorToken58;
    private static final long colorToken59;
    private static final long colorToken60;
    private static final long colorToken61;
    private static final long colorToken62;
    private static final long colorToken63;
    private static final long colorToken64;
    private static final long colorToken65;
    private static final long colorToken66;
    private static final long colorToken67;
    private static final long colorToken68;
    private static final long colorToken69;
    private static final long colorToken70;
    private static final long colorToken71;
    private static final long colorToken72;
    private static final long colorToken73;
    private static final long colorToken74;
    private static final long colorToken75;
    private static final long colorToken76;
    private static final long colorToken77;

    static {
        // Reads the palette through its shared instance. Each assignment below calls one palette
        // getter, several of them repeatedly, and every final field must be assigned here or the
        // class will not compile.
        SecondaryColors instance2 = SecondaryColors.instance;
        colorToken01 = instance2.getPaletteColor01();
        // The only token not taken from the palette: it is the literal 0L, so editing
        // SecondaryColors never changes it.
        colorToken02 = 0L;
        // From here the numbering shifts: token03 through token09 read palette colors 02 through
        // 08 in order.
        colorToken03 = instance2.getPaletteColor02();
        colorToken04 = instance2.getPaletteColor03();
        colorToken05 = instance2.getPaletteColor04();
        colorToken06 = instance2.getPaletteColor05();
        colorToken07 = instance2.getPaletteColor06();
        colorToken08 = instance2.getPaletteColor07();
        colorToken09 = instance2.getPaletteColor08();
        // Repeats palette color 05, so token10 always equals token06 and token20.
        colorToken10 = instance2.getPaletteColor05();
        // Repeats palette color 01, which is shared with token01, token25 and token30.
        colorToken11 = instance2.getPaletteColor01();
        // Palette color 09 backs token12 and token23.
        colorToken12 = instance2.getPaletteColor09();
        colorToken13 = instance2.getPaletteColor10();
        colorToken14 = instance2.getPaletteColor11();
        // Palette color 12 backs six tokens: 15, 18, 41, 55, 60 and 68.
        colorToken15 = instance2.getPaletteColor12();
        // Palette color 13 is the most shared entry, backing thirteen tokens: 16, 21, 26, 31, 36,
        // 46, 50 to 53, 61, 65 and 77.
        colorToken16 = instance2.getPaletteColor13();
        // Palette color 14 backs token17 and token69.
        colorToken17 = instance2.getPaletteColor14();
        colorToken18 = instance2.getPaletteColor12();
        // Palette color 15 backs seven tokens: 19, 24, 29, 34, 39, 49 and 54.
        colorToken19 = instance2.getPaletteColor15();
        // Tokens 20 to 39 come in four runs of five that share a shape: a varying first entry,
        // then palette 13, palette 03, a varying fourth entry and palette 15. For example, token20
        // to token24 read palettes 05, 13, 03, 09 and 15.
        colorToken20 = instance2.getPaletteColor05();
        colorToken21 = instance2.getPaletteColor13();
        colorToken22 = instance2.getPaletteColor03();
        colorToken23 = instance2.getPaletteColor09();
        colorToken24 = instance2.getPaletteColor15();
        // This run, token25 to token29, is identical to the next run, token30 to token34: both
        // read palettes 01, 13, 03, 16 and 15.
        colorToken25 = instance2.getPaletteColor01();
        colorToken26 = instance2.getPaletteColor13();
        colorToken27 = instance2.getPaletteColor03();
        // Palette color 16 backs only token28 and token33.
        colorToken28 = instance2.getPaletteColor16();
        colorToken29 = instance2.getPaletteColor15();
        colorToken30 = instance2.getPaletteColor01();
        colorToken31 = instance2.getPaletteColor13();
        colorToken32 = instance2.getPaletteColor03();
        colorToken33 = instance2.getPaletteColor16();
        colorToken34 = instance2.getPaletteColor15();
        // The last run differs from the two before it only in its first entry, palette 08 (shared
        // with token09), and its fourth entry, palette 17 (shared with token74).
        colorToken35 = instance2.getPaletteColor08();
        colorToken36 = instance2.getPaletteColor13();
        colorToken37 = instance2.getPaletteColor03();
        colorToken38 = instance2.getPaletteColor17();
        colorToken39 = instance2.getPaletteColor15();
        // Palette color 18 backs five tokens: 40, 43, 44, 63 and 76.
        colorToken40 = instance2.getPaletteColor18();
        colorToken41 = instance2.getPaletteColor12();
        colorToken42 = instance2.getPaletteColor11();
        colorToken43 = instance2.getPaletteColor18();
        colorToken44 = instance2.getPaletteColor18();
        // Palette color 19 appears only here and in token48.
        colorToken45 = instance2.getPaletteColor19();
        colorToken46 = instance2.getPaletteColor13();
        // Palette color 20 backs token47 and token67.
        colorToken47 = instance2.getPaletteColor20();
        colorToken48 = instance2.getPaletteColor19();
        colorToken49 = instance2.getPaletteColor15();
        colorToken50 = instance2.getPaletteColor13();
        // Tokens 50 through 53 all read palette color 13, so they always hold the same value;
        // giving one of them a different color means reassigning it here, not editing the palette.
        colorToken51 = instance2.getPaletteColor13();
        colorToken52 = instance2.getPaletteColor13();
        colorToken53 = instance2.getPaletteColor13();
        colorToken54 = instance2.getPaletteColor15();
        colorToken55 = instance2.getPaletteColor12();
        // Palette color 21 backs token56, token57 and token64; palette color 22 backs token58 and
        // token59.
        colorToken56 = instance2.getPaletteColor21();
        colorToken57 = instance2.getPaletteColor21();
        colorToken58 = instance2.getPaletteColor22();
        colorToken59 = instance2.getPaletteColor22();
        colorToken60 = instance2.getPaletteColor12();
        colorToken61 = instance2.getPaletteColor13();
        // Palette colors 23 to 27 each back exactly one token (62, 66, 70, 71 and 75), so editing
        // one of those palette entries affects only its token.
        colorToken62 = instance2.getPaletteColor23();
        colorToken63 = instance2.getPaletteColor18();
        colorToken64 = instance2.getPaletteColor21();
        colorToken65 = instance2.getPaletteColor13();
        colorToken66 = instance2.getPaletteColor24();
        colorToken67 = instance2.getPaletteColor20();
        colorToken68 = instance2.getPaletteColor12();
        colorToken69 = instance2.getPaletteColor14();
        colorToken70 = instance2.getPaletteColor25();
        colorToken71 = instance2.getPaletteColor26();
        // Tokens 72 to 74 reuse palettes 07, 10 and 17, matching token08, token13 and token38.
        colorToken72 = instance2.getPaletteColor07();
        colorToken73 = instance2.getPaletteColor10();
        colorToken74 = instance2.getPaletteColor17();
        colorToken75 = instance2.getPaletteColor27();
        colorToken76 = instance2.getPaletteColor18();
        colorToken77 = instance2.getPaletteColor13();
    }

    /**
     * Private so that instance stays the only object; the constructor has no work because all
     * state is static.
     */
    private ColorTokens() {
    }

    /**
     * Each getter returns its static field unchanged, as the packed long rather than a Color
     * object; it reads no palette state at call time.
     */
    public final long getColorToken01() {
        return colorToken01;
    }

    /**
     * Returns 0L regardless of palette contents.
     */
    public final long getColorToken02() {
        return colorToken02;
    }

    public final long getColorToken03() {
        return colorToken03;
    }

    public final long getColorToken04() {
        return colorToken04;
    }

    public final long getColorToken05() {
        return colorToken05;
    }

    public final long getColorToken06() {
        return colorToken06;
    }

    public final long getColorToken07() {
        return colorToken07;
    }

    public final long getColorToken08() {
        return colorToken08;
    }

    public final long getColorToken09() {
        return colorToken09;
    }

    /**
     * Same value as getColorToken06 and getColorToken20, all from palette color 05.
     */
    public final long getColorToken10() {
        return colorToken10;
    }

    public final long getColorToken11() {
        return colorToken11;
    }

    public final long getColorToken12() {
        return colorToken12;
    }

    public final long getColorToken13() {
        return colorToken13;
    }

    public final long getColorToken14() {
        return colorToken14;
    }

    public final long getColorToken15() {
        return colorToken15;
    }

    public final long getColorToken16() {
        return colorToken16;
    }

    public final long getColorToken17() {
        return colorToken17;
    }

    public final long getColorToken18() {
        return colorToken18;
    }

    public final long getColorToken19() {
        return colorToken19;
    }

    public final long getColorToken20() {
        return colorToken20;
    }

    public final long getColorToken21() {
        return colorToken21;
    }

    public final long getColorToken22() {
        return colorToken22;
    }

    public final long getColorToken23() {
        return colorToken23;
    }

    public final long getColorToken24() {
        return colorToken24;
    }

    public final long getColorToken25() {
        return colorToken25;
    }

    public final long getColorToken26() {
        return colorToken26;
    }

    public final long getColorToken27() {
        return colorToken27;
    }

    public final long getColorToken28() {
        return colorToken28;
    }

    public final long getColorToken29() {
        return colorToken29;
    }

    /**
     * Returns the same value as getColorToken25, since both read palette color 01.
     */
    public final long getColorToken30() {
        return colorToken30;
    }

    public final long getColorToken31() {
        return colorToken31;
    }

    public final long getColorToken32() {
        return colorToken32;
    }

    public final long getColorToken33() {
        return colorToken33;
    }

    public final long getColorToken34() {
        return colorToken34;
    }

    public final long getColorToken35() {
        return colorToken35;
    }

    public final long getColorToken36() {
        return colorToken36;
    }

    public final long getColorToken37() {
        return colorToken37;
    }

    public final long getColorToken38() {
        return colorToken38;
    }

    public final long getColorToken39() {
        return colorToken39;
    }

    /**
     * Same value as getColorToken43, getColorToken44, getColorToken63 and getColorToken76.
     */
    public final long getColorToken40() {
        return colorToken40;
    }

    public final long getColorToken41() {
        return colorToken41;
    }

    public final long getColorToken42() {
        return colorToken42;
    }

    public final long getColorToken43() {
        return colorToken43;
    }

    public final long getColorToken44() {
        return colorToken44;
    }

    public final long getColorToken45() {
        return colorToken45;
    }

    public final long getColorToken46() {
        return colorToken46;
    }

    public final long getColorToken47() {
        return colorToken47;
    }

    public final long getColorToken48() {
        return colorToken48;
    }

    public final long getColorToken49() {
        return colorToken49;
    }

    /**
     * getColorToken50 through getColorToken53 all return the same value.
     */
    public final long getColorToken50() {
        return colorToken50;
    }

    public final long getColorToken51() {
        return colorToken51;
    }

    public final long getColorToken52() {
        return colorToken52;
    }

    public final long getColorToken53() {
        return colorToken53;
    }

    public final long getColorToken54() {
        return colorToken54;
    }

    public final long getColorToken55() {
        return colorToken55;
    }

    public final long getColorToken56() {
        return colorToken56;
    }

    public final long getColorToken57() {
        return colorToken57;
    }

    public final long getColorToken58() {
        return colorToken58;
    }

    public final long getColorToken59() {
        return colorToken59;
    }

    public final long getColorToken60() {
        return colorToken60;
    }

    public final long getColorToken61() {
        return colorToken61;
    }

    public final long getColorToken62() {
        return colorToken62;
    }

    public final long getColorToken63() {
        return colorToken63;
    }

    public final long getColorToken64() {
        return colorToken64;
    }

    public final long getColorToken65() {
        return colorToken65;
    }

    public final long getColorToken66() {
        return colorToken66;
    }

    public final long getColorToken67() {
        return colorToken67;
    }

    public final long getColorToken68() {
        return colorToken68;
    }

    public final long getColorToken69() {
        return colorToken69;
    }

    public final long getColorToken70() {
        return colorToken70;
    }

    public final long getColorToken71() {
        return colorToken71;
    }

    public final long getColorToken72() {
        return colorToken72;
    }

    public final long getColorToken73() {
        return colorToken73;
    }

    public final long getColorToken74() {
        return colorToken74;
    }

    public final long getColorToken75() {
        return colorToken75;
    }

    public final long getColorToken76() {
        return colorToken76;
    }

    /**
     * Last token; it reads palette color 13, like token61 and token65.
     */
    public final long getColorToken77() {
        return colorToken77;
    }
}
