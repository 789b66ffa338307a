/*
 * Builds nine corner sizes from SizeScale getters through CornerSizeKt.CornerSize_0680j_4 when the
 * class loads, and serves them from one shared instance. It reads some of the same getters as
 * CornerShapeTokens but binds them to names differently: small here reads getSize16, which
 * CornerShapeTokens uses for large.
 */
package app.theme5;

import androidx.compose.foundation.shape.CornerSize;

public final class CornerTokens {
    public static final CornerTokens instance = new CornerTokens();
    public static final CornerSize extraSmall = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSize0());
    public static final CornerSize small = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSize16());
    /**
     * The names do not rise with the size input: medium reads getSize2, large reads getSize8 and
     * extraLarge reads getSize4.
     */
    public static final CornerSize medium = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSize2());
    public static final CornerSize large = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSize8());
    public static final CornerSize extraLarge = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSize4());
    /**
     * large, smallAlt and mediumAlt all read getSize8, and extraSmall and mediumSecond both read
     * getSize0, so the fields in each group are equal.
     */
    public static final CornerSize smallAlt = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSize8());
    public static final CornerSize mediumAlt = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSize8());
    public static final CornerSize mediumSecond = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSize0());
    public static final CornerSize full = CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSizeFull());

    private CornerTokens() {
    }

    public final CornerSize getExtraSmall() {
        return extraSmall;
    }

    public final CornerSize getSmall() {
        return small;
    }

    public final CornerSize getMedium() {
        return medium;
    }

    public final CornerSize getLarge() {
        return large;
    }

    public final CornerSize getExtraLarge() {
        return extraLarge;
    }

    public final CornerSize getSmallAlt() {
        return smallAlt;
    }

    public final CornerSize getMediumAlt() {
        return mediumAlt;
    }

    public final CornerSize getMediumSecond() {
        return mediumSecond;
    }

    public final CornerSize getFull() {
        return full;
    }
}
