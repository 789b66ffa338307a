package app.theme5;

import androidx.compose.ui.unit.Dp;

/**
 * Base dp scale that CornerRadii reads while it initializes, so changing a value here changes
 * every corner built on it.
 */
public final class SizeScale {

    public static final SizeScale instance = new SizeScale();

    private SizeScale() {
    }

    private static final float size0 = (Dp.constructor_impl(0));

    private static final float size2 = (Dp.constructor_impl(2));

    private static final float size4 = (Dp.constructor_impl(4));

    private static final float size8 = (Dp.constructor_impl(8));

    private static final float size12 = (Dp.constructor_impl(12));

    private static final float size16 = (Dp.constructor_impl(16));

    private static final float size24 = (Dp.constructor_impl(24));

    private static final float size32 = (Dp.constructor_impl(32));

    private static final float size40 = (Dp.constructor_impl(40));

    private static final float size48 = (Dp.constructor_impl(48));

    /**
     * CornerRadii uses this for corner09. At 999dp it exceeds half of typical component sizes, so
     * each corner is capped and comes out fully round.
     */
    private static final float sizeFull = (Dp.constructor_impl(999));

    public final float getS0() { return size0; }

    public final float getS2() { return size2; }

    public final float getS4() { return size4; }

    public final float getS8() { return size8; }

    public final float getS16() { return size16; }

    public final float getS24() { return size24; }

    public final float getSFull() { return sizeFull; }
}
