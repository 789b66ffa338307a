/*
 * Exposes fixed ScaleSize tokens as static finals, and only the extra-small size has a public
 * getter.
 */
package designsystem.table;

import app.theme5.ScaleSize;

public final class SizeTokens {
    public static final SizeTokens INSTANCE = new SizeTokens();

    private SizeTokens() {
    }

    public static ScaleSize getExtraSmallSize() {
        return extraSmallSize;
    }

    private static final ScaleSize largeSize = ScaleSize.Large;

    private static final ScaleSize extraSmallSize = ScaleSize.ExtraSmall;

}
