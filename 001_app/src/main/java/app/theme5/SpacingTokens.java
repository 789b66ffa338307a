/*
 * Holds the same nine values as SizeTokens, 0 to 40 as float dp amounts, under spacing names in
 * its own class, so the two can drift apart if they are edited separately.
 */
package app.theme5;

import androidx.compose.ui.unit.Dp;

public final class SpacingTokens {
    public static final SpacingTokens instance = new SpacingTokens();
    public static final float zero = 0;
    public static final float xxs = 4;
    public static final float xs = 8;
    public static final float s = 12;
    public static final float m = 16;
    public static final float l = 24;
    /**
     * l2 equals l at 24, so the scale has no distinct step between 24 and 32.
     */
    public static final float l2 = 24;
    public static final float xl = 32;
    public static final float xxl = 40;

    private SpacingTokens() {
    }

    public final float getZero() {
        return zero;
    }

    public final float getXxs() {
        return xxs;
    }

    public final float getXs() {
        return xs;
    }

    public final float getS() {
        return s;
    }

    public final float getM() {
        return m;
    }

    public final float getL() {
        return l;
    }

    public final float getL2() {
        return l2;
    }

    public final float getXl() {
        return xl;
    }

    public final float getXxl() {
        return xxl;
    }
}
