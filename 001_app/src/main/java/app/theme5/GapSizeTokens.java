package app.theme5;

import androidx.compose.ui.unit.Dp;

/**
 * Same values as GapTokens: 4, 4, 12, 16, 24, 32, 40 and 48 dp. There is no zero step and no 8 dp
 * step.
 */
public final class GapSizeTokens {
    public static final GapSizeTokens instance = new GapSizeTokens();
    private static final float xxs = Dp.constructor_impl(4);
    /**
     * xxsAlt equals xxs at 4 dp but is its own field.
     */
    private static final float xxsAlt = Dp.constructor_impl(4);
    private static final float xs = Dp.constructor_impl(12);
    private static final float s = Dp.constructor_impl(16);
    private static final float m = Dp.constructor_impl(24);
    private static final float l = Dp.constructor_impl(32);
    private static final float xl = Dp.constructor_impl(40);
    private static final float xxl = Dp.constructor_impl(48);

    private GapSizeTokens() {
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
