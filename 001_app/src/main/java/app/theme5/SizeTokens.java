/*
 * Defines nine size steps as float dp amounts rising from 0 to 40, served as constants and through
 * getters on one shared instance.
 */
package app.theme5;

import androidx.compose.ui.unit.Dp;

public final class SizeTokens {
    public static final SizeTokens instance = new SizeTokens();
    public static final float zero = 0;
    public static final float xxs = 4;
    public static final float xs = 8;
    public static final float s = 12;
    public static final float m = 16;
    public static final float l = 24;
    /**
     * Equal to l at 24; in declaration order the scale goes 0, 4, 8, 12, 16, 24, 24, 32, 40.
     */
    public static final float lAlt = 24;
    public static final float xl = 32;
    public static final float xxl = 40;

    private SizeTokens() {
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

    public final float getLAlt() {
        return lAlt;
    }

    public final float getXl() {
        return xl;
    }

    public final float getXxl() {
        return xxl;
    }
}
