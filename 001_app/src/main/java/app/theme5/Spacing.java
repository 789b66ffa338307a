/*
 * Holds nine fixed spacing values as public float constants, which can also be read through
 * getters on one shared instance.
 */
package app.theme5;

import androidx.compose.ui.unit.Dp;

public final class Spacing {

    public static final Spacing instance = new Spacing();

    private Spacing() {
    }

    /**
     * These are compile-time constants, so classes that read a field directly must be recompiled
     * to see a new value.
     */
    public static final float space0 = 0;

    public static final float space4 = 4;

    public static final float space8 = 8;

    public static final float space12 = 12;

    public static final float space16 = 16;

    /**
     * Same value as space16, 16, but a separate constant, so the two can diverge.
     */
    public static final float space16Alt = 16;

    public static final float space24 = 24;

    public static final float space32 = 32;

    public static final float space40 = 40;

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
