package app.theme5;

import androidx.compose.ui.unit.Dp;

/**
 * Holds the same values as InsetTokens, field for field. The two classes share nothing, so an edit
 * to one leaves the other as it is.
 */
public final class InsetSizeTokens {
    public static final InsetSizeTokens instance = new InsetSizeTokens();
    private static final float zero = Dp.constructor_impl(0);
    private static final float xxs = Dp.constructor_impl(2);
    private static final float xs = Dp.constructor_impl(4);
    private static final float s = Dp.constructor_impl(8);
    private static final float m = Dp.constructor_impl(16);
    /**
     * sm (12) follows m (16), so declaration order is not size order.
     */
    private static final float sm = Dp.constructor_impl(12);
    private static final float mAlt = Dp.constructor_impl(16);
    private static final float smAlt = Dp.constructor_impl(12);
    private static final float l = Dp.constructor_impl(24);
    private static final float xl = Dp.constructor_impl(32);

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
