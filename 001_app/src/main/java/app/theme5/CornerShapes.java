/*
 * Builds nine CornerSize values once, at class initialization, by passing sizes from the shared
 * SizeScale instance through CornerSizeKt.CornerSize_0680j_4. It hands them out both as public
 * static fields and through getters that return the same references.
 */
package app.theme5;

import androidx.compose.foundation.shape.CornerSize;

public final class CornerShapes {
    public static final CornerShapes INSTANCE = new CornerShapes();
    /**
     * Public and final, so a caller may read a field directly or call its getter and get the
     * identical object; the getters add no logic.
     */
    public static final CornerSize cornerSize1;
    public static final CornerSize cornerSize2;
    public static final CornerSize cornerSize3;
    public static final CornerSize cornerSize4;
    public static final CornerSize cornerSize5;
    public static final CornerSize cornerSize6;
    public static final CornerSize cornerSize7;
    public static final CornerSize cornerSize8;
    public static final CornerSize cornerSize9;

    static {
        SizeScale sizeScale = SizeScale.instance;
        // cornerSize1 and cornerSize8 are both built from getSize0, and cornerSize4 and
        // cornerSize7 are both built from getSize16, so each pair describes the same size even
        // though each comes from a separate call.
        cornerSize1 = CornerSizeKt.CornerSize_0680j_4(sizeScale.getSize0());
        cornerSize2 = CornerSizeKt.CornerSize_0680j_4(sizeScale.getSize24());
        cornerSize3 = CornerSizeKt.CornerSize_0680j_4(sizeScale.getSize2());
        cornerSize4 = CornerSizeKt.CornerSize_0680j_4(sizeScale.getSize16());
        cornerSize5 = CornerSizeKt.CornerSize_0680j_4(sizeScale.getSize4());
        cornerSize6 = CornerSizeKt.CornerSize_0680j_4(sizeScale.getSize8());
        cornerSize7 = CornerSizeKt.CornerSize_0680j_4(sizeScale.getSize16());
        cornerSize8 = CornerSizeKt.CornerSize_0680j_4(sizeScale.getSize0());
        // cornerSize9 is the only one built from getSizeFull rather than a numbered size.
        cornerSize9 = CornerSizeKt.CornerSize_0680j_4(sizeScale.getSizeFull());
    }

    private CornerShapes() {
    }

    public final CornerSize getCornerSize9() {
        return cornerSize9;
    }

    public final CornerSize getCornerSize6() {
        return cornerSize6;
    }

    public final CornerSize getCornerSize7() {
        return cornerSize7;
    }

    public final CornerSize getCornerSize8() {
        return cornerSize8;
    }

    public final CornerSize getCornerSize4() {
        return cornerSize4;
    }

    public final CornerSize getCornerSize5() {
        return cornerSize5;
    }

    public final CornerSize getCornerSize1() {
        return cornerSize1;
    }

    public final CornerSize getCornerSize2() {
        return cornerSize2;
    }

    public final CornerSize getCornerSize3() {
        return cornerSize3;
    }
}
