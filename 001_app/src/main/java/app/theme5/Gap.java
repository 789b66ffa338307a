/*
 * Holds eight gap sizes as bare floats that the static block sets once and the getters return
 * unchanged. The fields are also public, so direct reads and getter calls see the same numbers,
 * and no unit conversion happens here.
 */
package app.theme5;

import androidx.compose.ui.unit.Dp;

public final class Gap {
    public static final Gap INSTANCE = new Gap();
    public static final float gap1;
    public static final float gap2;
    public static final float gap3;
    public static final float gap4;
    public static final float gap5;
    public static final float gap6;
    public static final float gap7;
    public static final float gap8;

    static {
        // gap1 and gap2 are both 4, so the values never decrease from gap1 to gap8 (4, 4, 12, 16,
        // 24, 32, 40, 48) but are not strictly increasing.
        gap1 = 4;
        gap2 = 4;
        gap3 = 12;
        gap4 = 16;
        gap5 = 24;
        gap6 = 32;
        gap7 = 40;
        gap8 = 48;
    }

    private Gap() {
    }

    public final float getGap8() {
        return gap8;
    }

    public final float getGap7() {
        return gap7;
    }

    public final float getGap1() {
        return gap1;
    }

    public final float getGap2() {
        return gap2;
    }

    public final float getGap5() {
        return gap5;
    }

    public final float getGap6() {
        return gap6;
    }

    public final float getGap4() {
        return gap4;
    }

    public final float getGap3() {
        return gap3;
    }
}
