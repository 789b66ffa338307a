package app.theme5;

import androidx.compose.ui.unit.Dp;

/**
 * Same dp steps as SpacingTokens: 0, 4, 8, 12, 16, 24, 32 and 40. Values are raw floats of the Dp
 * value class.
 */
public final class SizeTokens {
    public static final SizeTokens instance = new SizeTokens();
    public static final float zero = (float) (0);
    public static final float xxs = (float) (4);
    public static final float xs = (float) (8);
    public static final float s = (float) (12);
    public static final float m = (float) (16);
    public static final float l = (float) (24);
    /**
     * Equal to l at 24 dp, but a separate field that changes independently.
     */
    public static final float lAlt = (float) (24);
    public static final float xl = (float) (32);
    public static final float xxl = (float) (40);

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
