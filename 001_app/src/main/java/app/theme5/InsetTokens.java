/*
 * Holds the same ten inset values as InsetSizeTokens, 0 through 32 as float dp amounts, in an
 * independent class whose getters return the constants.
 */
package app.theme5;

import androidx.compose.ui.unit.Dp;

public final class InsetTokens {
    public static final InsetTokens instance = new InsetTokens();
    public static final float zero = 0;
    public static final float xxs = 2;
    public static final float xs = 4;
    public static final float s = 8;
    public static final float m = 16;
    public static final float sm = 12;
    /**
     * Equal pairs: mAlt matches m at 16 and smAlt matches sm at 12; sm sits after m even though it
     * is smaller.
     */
    public static final float mAlt = 16;
    public static final float smAlt = 12;
    public static final float l = 24;
    public static final float xl = 32;

    private InsetTokens() {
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

    public final float getSm() {
        return sm;
    }

    public final float getMAlt() {
        return mAlt;
    }

    public final float getSmAlt() {
        return smAlt;
    }

    public final float getL() {
        return l;
    }

    public final float getXl() {
        return xl;
    }
}
