/*
 * Defines the float size scale, steps 0 to 48 plus sizeFull at 999, that CornerRadii builds its
 * corners from. Each step that has getters has two, getSN and getSizeN, and both return the same
 * constant, so they always agree.
 */
package app.theme5;

import androidx.compose.ui.unit.Dp;

public final class SizeScale {

    public static final SizeScale instance = new SizeScale();

    private SizeScale() {
    }

    public static final float size0 = 0;

    public static final float size2 = 2;

    public static final float size4 = 4;

    public static final float size8 = 8;

    /**
     * size12, size32, size40 and size48 have no getter; code reaches them only through the public
     * static fields.
     */
    public static final float size12 = 12;

    public static final float size16 = 16;

    public static final float size24 = 24;

    public static final float size32 = 32;

    public static final float size40 = 40;

    public static final float size48 = 48;

    /**
     * sizeFull, 999, is far above the largest regular step, 48. This makes anything built from it
     * larger than anything built from the other steps.
     */
    public static final float sizeFull = 999;

    /**
     * The getS* getters are the ones CornerRadii calls. Changing a constant here changes the
     * matching corner there.
     */
    public final float getS0() { return size0; }

    public final float getS2() { return size2; }

    public final float getS4() { return size4; }

    public final float getS8() { return size8; }

    public final float getS16() { return size16; }

    public final float getS24() { return size24; }

    public final float getSFull() { return sizeFull; }

    public final float getSize0() { return size0; }

    public final float getSize2() { return size2; }

    public final float getSize4() { return size4; }

    public final float getSize8() { return size8; }

    public final float getSize16() { return size16; }

    public final float getSize24() { return size24; }

    public final float getSizeFull() { return sizeFull; }
}
