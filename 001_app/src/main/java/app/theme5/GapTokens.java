package app.theme5;

import androidx.compose.ui.unit.Dp;

/**
 * Gap steps start at 4 dp, with no zero entry, and skip 8: xs is 12.
 */
public final class GapTokens {
    public static final GapTokens instance = new GapTokens();
    private static final float xxs = Dp.constructor_impl(4);
    /**
     * Equal to xxs at 4 dp but a separate field, so each can change alone.
     */
    private static final float xxsAlt = Dp.constructor_impl(4);
    private static final float xs = Dp.constructor_impl(12);
    private static final float s = Dp.constructor_impl(16);
    private static final float m = Dp.constructor_impl(24);
    private static final float l = Dp.constructor_impl(32);
    private static final float xl = Dp.constructor_impl(40);
    private static final float xxl = Dp.constructor_impl(48);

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
