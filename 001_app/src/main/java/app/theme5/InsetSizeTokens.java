/*
 * Defines ten inset lengths as plain float dp amounts, from 0 to 32, readable as constants or
 * through getters on a single shared instance.
 */
package app.theme5;

import androidx.compose.ui.unit.Dp;

public final class InsetSizeTokens {
    public static final InsetSizeTokens instance = new InsetSizeTokens();
    public static final float zero = 0;
    public static final float xxs = 2;
    public static final float xs = 4;
    public static final float s = 8;
    public static final float m = 16;
    /**
     * Declaration order is not ascending: sm at 12 follows m at 16.
     */
    public static final float sm = 12;
    /**
     * mAlt repeats m at 16 and smAlt repeats sm at 12, so each pair is equal, and changing one
     * name does not change its twin.
     */
    public static final float mAlt = 16;
    public static final float smAlt = 12;
    public static final float l = 24;
    public static final float xl = 32;

    private InsetSizeTokens() {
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
