/*
 * Holds ten padding sizes as bare floats, assigned once in the static initializer and read back
 * through getters. No field depends on another, so the order of declaration or assignment has no
 * effect, even though padding10 is declared right after padding1.
 */
package app.theme5;

import androidx.compose.ui.unit.Dp;

public final class Padding2 {
    public static final Padding2 INSTANCE = new Padding2();
    public static final float padding1;
    public static final float padding10;
    public static final float padding2;
    public static final float padding3;
    public static final float padding4;
    public static final float padding5;
    public static final float padding6;
    public static final float padding7;
    public static final float padding8;
    public static final float padding9;

    static {
        // The numbering does not follow size. padding5 is 16 but padding6 is 12; padding5 and
        // padding7 are both 16, and padding6 and padding8 are both 12. Pick a padding by name
        // rather than assuming a larger index gives more space.
        padding1 = 0;
        padding2 = 2;
        padding3 = 4;
        padding4 = 8;
        padding5 = 16;
        padding6 = 12;
        padding7 = 16;
        padding8 = 12;
        padding9 = 24;
        padding10 = 32;
    }

    private Padding2() {
    }

    public final float getPadding10() {
        return padding10;
    }

    public final float getPadding2() {
        return padding2;
    }

    public final float getPadding9() {
        return padding9;
    }

    public final float getPadding3() {
        return padding3;
    }

    public final float getPadding7() {
        return padding7;
    }

    public final float getPadding8() {
        return padding8;
    }

    public final float getPadding6() {
        return padding6;
    }

    public final float getPadding1() {
        return padding1;
    }

    public final float getPadding4() {
        return padding4;
    }

    public final float getPadding5() {
        return padding5;
    }
}
