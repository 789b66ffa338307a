/*
 * Holds ten fixed padding values as public float constants, which can also be read through getters
 * on one shared instance.
 */
package app.theme5;

import androidx.compose.ui.unit.Dp;

public final class Padding {

    public static final Padding instance = new Padding();

    private Padding() {
    }

    /**
     * These are compile-time constants, so classes that read a field directly keep the old value
     * until they are recompiled.
     */
    public static final float padding0 = 0;

    public static final float padding2 = 2;

    public static final float padding4 = 4;

    public static final float padding8 = 8;

    /**
     * padding8Alt equals padding8 (8) and padding16Alt equals padding16 (16). Each is its own
     * constant, so either one can change alone.
     */
    public static final float padding8Alt = 8;

    public static final float padding12 = 12;

    public static final float padding16 = 16;

    public static final float padding16Alt = 16;

    public static final float padding24 = 24;

    public static final float padding32 = 32;

    public final float getPadding32() { return padding32; }

    public final float getPadding2() { return padding2; }

    public final float getPadding24() { return padding24; }

    public final float getPadding4() { return padding4; }

    public final float getPadding16() { return padding16; }

    public final float getPadding16Alt() { return padding16Alt; }

    public final float getPadding12() { return padding12; }

    public final float getPadding0() { return padding0; }

    public final float getPadding8() { return padding8; }

    public final float getPadding8Alt() { return padding8Alt; }
}
