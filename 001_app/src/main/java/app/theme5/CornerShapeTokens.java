/*
 * Builds nine corner sizes for shapes, each by passing one SizeScale getter's result to
 * CornerSizeKt.CornerSize_0680j_4 once at class initialization, and exposes them through getters
 * on a single shared instance. Field names do not follow the input sizes, so pick a token by the
 * SizeScale getter it reads.
 */
package app.theme5;

import androidx.compose.foundation.shape.CornerSize;

public final class CornerShapeTokens {
    public static final CornerShapeTokens instance = new CornerShapeTokens();
    /**
     * smallA and smallB both read getSize0, and large and largeAlt both read getSize16, so each
     * pair holds equal corner sizes.
     */
    public static final CornerSize smallA = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSize0());
    /**
     * mediumAlt reads getSize24, a getter no other field here uses.
     */
    public static final CornerSize mediumAlt = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSize24());
    public static final CornerSize mediumB = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSize2());
    public static final CornerSize large = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSize16());
    public static final CornerSize mediumC = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSize4());
    public static final CornerSize medium = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSize8());
    public static final CornerSize largeAlt = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSize16());
    public static final CornerSize smallB = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSize0());
    /**
     * The only field built from getSizeFull.
     */
    public static final CornerSize full = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSizeFull());

    private CornerShapeTokens() {
    }

    public final CornerSize getSmallA() {
        return smallA;
    }

    public final CornerSize getMediumAlt() {
        return mediumAlt;
    }

    public final CornerSize getMediumB() {
        return mediumB;
    }

    public final CornerSize getLarge() {
        return large;
    }

    public final CornerSize getMediumC() {
        return mediumC;
    }

    public final CornerSize getMedium() {
        return medium;
    }

    public final CornerSize getLargeAlt() {
        return largeAlt;
    }

    public final CornerSize getSmallB() {
        return smallB;
    }

    public final CornerSize getFull() {
        return full;
    }
}
