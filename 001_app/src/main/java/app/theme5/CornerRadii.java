/*
 * Builds nine corner sizes from steps of SizeScale and hands them out through getters on one
 * shared instance. Each field is converted once, during class initialization, by
 * CornerSizeKt.CornerSize_0680j_4. Several fields use the same step but stay separate fields, so
 * one can be changed alone.
 */
package app.theme5;

import androidx.compose.foundation.shape.CornerSize;

public final class CornerRadii {

    public static final CornerRadii instance = new CornerRadii();

    private CornerRadii() {
    }

    private static final CornerSize corner01 = (CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getS0()));

    /**
     * corner02, corner06, corner07 and corner08 all use getS8, so each is built from the value 8.
     * corner04 and corner05 share 4.
     */
    private static final CornerSize corner02 = (CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getS8()));

    private static final CornerSize corner03 = (CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getS2()));

    private static final CornerSize corner04 = (CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getS4()));

    private static final CornerSize corner05 = (CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getS4()));

    private static final CornerSize corner06 = (CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getS8()));

    private static final CornerSize corner07 = (CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getS8()));

    private static final CornerSize corner08 = (CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getS8()));

    /**
     * Built from getSFull, which is 999. That is far above 8, the next-largest step used here, so
     * this is the largest corner in the class.
     */
    private static final CornerSize corner09 = (CornerSizeKt.CornerSize_0680j_4(SizeScale.instance.getSFull()));

    public final CornerSize getCorner09() { return corner09; }

    public final CornerSize getCorner06() { return corner06; }

    public final CornerSize getCorner07() { return corner07; }

    public final CornerSize getCorner08() { return corner08; }

    public final CornerSize getCorner04() { return corner04; }

    public final CornerSize getCorner05() { return corner05; }

    public final CornerSize getCorner01() { return corner01; }

    public final CornerSize getCorner02() { return corner02; }

    public final CornerSize getCorner03() { return corner03; }
}
