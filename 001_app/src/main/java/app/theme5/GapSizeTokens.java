/*
 * Defines eight gap lengths as plain floats, the dp amounts that Compose Dp wraps, exposed both as
 * constants and through getters on one shared instance.
 */
package app.theme5;

import androidx.compose.ui.unit.Dp;

public final class GapSizeTokens {
    public static final GapSizeTokens instance = new GapSizeTokens();
    public static final float xxs = 4;
    /**
     * Equal to xxs; from xs on, the steps are 12, 16, 24, 32, 40 and 48, with no 8.
     */
    public static final float xxsAlt = 4;
    public static final float xs = 12;
    public static final float s = 16;
    public static final float m = 24;
    public static final float l = 32;
    public static final float xl = 40;
    public static final float xxl = 48;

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
