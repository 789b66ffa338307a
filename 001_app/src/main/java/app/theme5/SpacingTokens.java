package app.theme5;

import androidx.compose.ui.unit.Dp;

/**
 * Dp is an inline value class, so each dp value is stored here as a raw float. Getters return bare
 * floats that callers must read as dp.
 */
public final class SpacingTokens {
    public static final SpacingTokens instance = new SpacingTokens();
    private static final float zero = Dp.constructor_impl(0);
    private static final float xxs = Dp.constructor_impl(4);
    private static final float xs = Dp.constructor_impl(8);
    private static final float s = Dp.constructor_impl(12);
    private static final float m = Dp.constructor_impl(16);
    private static final float l = Dp.constructor_impl(24);
    /**
     * Same 24 dp as l, but a separate field, so changing one does not move the other.
     */
    private static final float l2 = Dp.constructor_impl(24);
    private static final float xl = Dp.constructor_impl(32);
    private static final float xxl = Dp.constructor_impl(40);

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
