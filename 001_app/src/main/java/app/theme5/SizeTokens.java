package app.theme5;

import androidx.compose.ui.unit.Dp;

/**
 * Same dp steps as SpacingTokens: 0, 4, 8, 12, 16, 24, 32 and 40. Values are raw floats of the Dp
 * value class.
 */
public final class SizeTokens {
    public static final SizeTokens instance = new SizeTokens();
    private static final float zero = Dp.constructor_impl(0);
    private static final float xxs = Dp.constructor_impl(4);
    private static final float xs = Dp.constructor_impl(8);
    private static final float s = Dp.constructor_impl(12);
    private static final float m = Dp.constructor_impl(16);
    private static final float l = Dp.constructor_impl(24);
    /**
     * Equal to l at 24 dp, but a separate field that changes independently.
     */
    private static final float lAlt = Dp.constructor_impl(24);
    private static final float xl = Dp.constructor_impl(32);
    private static final float xxl = Dp.constructor_impl(40);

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
