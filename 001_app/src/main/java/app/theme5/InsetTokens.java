package app.theme5;

import androidx.compose.ui.unit.Dp;

/**
 * Steps in dp are 0, 2, 4, 8, 12, 16, 24 and 32. Declaration order is not ascending, since m (16)
 * comes before sm (12).
 */
public final class InsetTokens {
    public static final InsetTokens instance = new InsetTokens();
    private static final float zero = Dp.constructor_impl(0);
    private static final float xxs = Dp.constructor_impl(2);
    private static final float xs = Dp.constructor_impl(4);
    private static final float s = Dp.constructor_impl(8);
    private static final float m = Dp.constructor_impl(16);
    private static final float sm = Dp.constructor_impl(12);
    /**
     * mAlt repeats m and smAlt repeats sm. Each pair is two independent fields that happen to hold
     * equal values.
     */
    private static final float mAlt = Dp.constructor_impl(16);
    private static final float smAlt = Dp.constructor_impl(12);
    private static final float l = Dp.constructor_impl(24);
    private static final float xl = Dp.constructor_impl(32);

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
