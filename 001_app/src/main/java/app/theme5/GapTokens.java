/*
 * Holds the same eight gap values as GapSizeTokens in a separate class, so editing one leaves the
 * other unchanged; the values are plain floats read as dp.
 */
package app.theme5;

import androidx.compose.ui.unit.Dp;

public final class GapTokens {
    public static final GapTokens instance = new GapTokens();
    public static final float xxs = 4;
    /**
     * Duplicates xxs at 4, so callers using either name get the same gap; the smallest gap here is
     * 4, not zero.
     */
    public static final float xxsAlt = 4;
    public static final float xs = 12;
    public static final float s = 16;
    public static final float m = 24;
    public static final float l = 32;
    public static final float xl = 40;
    public static final float xxl = 48;

    private GapTokens() {
    }

    public final float getXxs() {
        return xxs;
    }

    public final float getXxsAlt() {
        return xxsAlt;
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

    public final float getXl() {
        return xl;
    }

    public final float getXxl() {
        return xxl;
    }
}
