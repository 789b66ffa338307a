package app.theme5;

import androidx.compose.ui.unit.Dp;

/**
 * Dp is an inline value class, so each dp value is stored here as a raw float. Getters return bare
 * floats that callers must read as dp.
 */
public final class SpacingTokens {
    public static final SpacingTokens instance = new SpacingTokens();
    public static final float zero = (float) (0);
    public static final float xxs = (float) (4);
    public static final float xs = (float) (8);
    public static final float s = (float) (12);
    public static final float m = (float) (16);
    public static final float l = (float) (24);
    /**
     * Same 24 dp as l, but a separate field, so changing one does not move the other.
     */
    public static final float l2 = (float) (24);
    public static final float xl = (float) (32);
    public static final float xxl = (float) (40);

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
