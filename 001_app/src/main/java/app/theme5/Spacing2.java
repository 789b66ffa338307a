/*
 * Holds nine spacing sizes as bare floats that are set in a static block and returned as stored by
 * the getters; INSTANCE is the only object, since the constructor is private.
 */
package app.theme5;

import androidx.compose.ui.unit.Dp;

public final class Spacing2 {
    public static final Spacing2 INSTANCE = new Spacing2();
    public static final float spacing1;
    public static final float spacing2;
    public static final float spacing3;
    public static final float spacing4;
    public static final float spacing5;
    public static final float spacing6;
    public static final float spacing7;
    public static final float spacing8;
    public static final float spacing9;

    static {
        // Values rise with the index from 0 to 40, except that spacing6 and spacing7 are both 24,
        // so those two getters return the same value. Because the fields get their values in this
        // block rather than at declaration, callers read them at run time instead of having them
        // inlined.
        spacing1 = 0;
        spacing2 = 4;
        spacing3 = 8;
        spacing4 = 12;
        spacing5 = 16;
        spacing6 = 24;
        spacing7 = 24;
        spacing8 = 32;
        spacing9 = 40;
    }

    private Spacing2() {
    }

    public final float getSpacing9() {
        return spacing9;
    }

    public final float getSpacing2() {
        return spacing2;
    }

    public final float getSpacing8() {
        return spacing8;
    }

    public final float getSpacing3() {
        return spacing3;
    }

    public final float getSpacing7() {
        return spacing7;
    }

    public final float getSpacing5() {
        return spacing5;
    }

    public final float getSpacing6() {
        return spacing6;
    }

    public final float getSpacing1() {
        return spacing1;
    }

    public final float getSpacing4() {
        return spacing4;
    }
}
