package app.theme5;

import androidx.compose.ui.unit.Dp;

/**
 * Spacing steps. Each float is a size in dp, not pixels, so multiply by the screen density before
 * using it as a pixel count.
 */
public final class Spacing {

    public static final Spacing instance = new Spacing();

    private Spacing() {
    }

    private static final float space0 = (Dp.constructor_impl(0));

    private static final float space4 = (Dp.constructor_impl(4));

    private static final float space8 = (Dp.constructor_impl(8));

    private static final float space12 = (Dp.constructor_impl(12));

    private static final float space16 = (Dp.constructor_impl(16));

    /**
     * Holds the same 16dp as space16 but in its own field, so either one can change without moving
     * the other.
     */
    private static final float space16Alt = (Dp.constructor_impl(16));

    private static final float space24 = (Dp.constructor_impl(24));

    private static final float space32 = (Dp.constructor_impl(32));

    private static final float space40 = (Dp.constructor_impl(40));

    public final float getSpace40() { return space40; }

    public final float getSpace4() { return space4; }

    public final float getSpace32() { return space32; }

    public final float getSpace8() { return space8; }

    public final float getSpace24() { return space24; }

    public final float getSpace16() { return space16; }

    public final float getSpace16Alt() { return space16Alt; }

    public final float getSpace0() { return space0; }

    public final float getSpace12() { return space12; }
}
