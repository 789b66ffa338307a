/*
 * Fixed table of theme5 tokens (sizes, text styles, colors and a font weight) exposed through
 * static getters. The values are set once at class initialization and never reassigned, so every
 * caller sees the same tokens. INSTANCE exists, but the getters do not use it.
 */
package app.ui.infoblock;

import app.theme5.ColorToken;
import app.theme5.ContentSize;
import app.theme5.ScaleSize;
import app.theme5.ScreenSize;
import app.theme5.TextStyle2;

public final class DesignTokens {

    public static final DesignTokens INSTANCE = new DesignTokens();
    private static final ScaleSize SmallSize = ScaleSize.Small;
    private static final ScaleSize MediumSize = ScaleSize.Medium;
    private static final ScaleSize LargeSize = ScaleSize.Large;
    private static final ScaleSize ExtraLargeSize = ScaleSize.ExtraLarge;
    /**
     * Unlike the other sizes, this is a ScreenSize, not a ScaleSize.
     */
    private static final ScreenSize LargeIconSize = ScreenSize.Large;
    private static final TextStyle2 Heading02Style = TextStyle2.Heading02;
    private static final ColorToken TextPrimaryColor = ColorToken.TextPrimary;
    private static final ContentSize MediumFontWeight = ContentSize.Medium;
    private static final TextStyle2 Info02Style = TextStyle2.Info02;
    private static final ColorToken TextTertiaryColor = ColorToken.TextTeritary;
    private static final ScaleSize ExtraExtraSmallSize = ScaleSize.ExtraExtraSmall;
    /**
     * DefaultSize aliases SmallSize and must stay below it: static fields initialize in textual
     * order, so moving it above SmallSize would leave it null.
     */
    private static final ScaleSize DefaultSize = SmallSize;
    private static final TextStyle2 Body02Style = TextStyle2.Body02;
    /**
     * DefaultTextColor likewise copies TextPrimaryColor and needs that field initialized first;
     * changing TextPrimaryColor also changes the default.
     */
    private static final ColorToken DefaultTextColor = TextPrimaryColor;
    private static final ScaleSize ExtraExtraLargeSize = ScaleSize.ExtraExtraLarge;

    private DesignTokens() {
    }

    public static ScaleSize getDefaultSize() {
        return DefaultSize;
    }

    public static ScaleSize getExtraExtraSmallSize() {
        return ExtraExtraSmallSize;
    }

    public static ScaleSize getExtraExtraLargeSize() {
        return ExtraExtraLargeSize;
    }

    public static ColorToken getDefaultTextColor() {
        return DefaultTextColor;
    }

    public static TextStyle2 getBody02Style() {
        return Body02Style;
    }

    public static ScreenSize getLargeIconSize() {
        return LargeIconSize;
    }

    public static ScaleSize getLargeSize() {
        return LargeSize;
    }

    public static ScaleSize getExtraLargeSize() {
        return ExtraLargeSize;
    }

    public static ColorToken getTextTertiaryColor() {
        return TextTertiaryColor;
    }

    public static TextStyle2 getInfo02Style() {
        return Info02Style;
    }

    public static ColorToken getTextPrimaryColor() {
        return TextPrimaryColor;
    }

    /**
     * Returns the ContentSize Medium value, which this class exposes as a font weight.
     */
    public static ContentSize getMediumFontWeight() {
        return MediumFontWeight;
    }

    public static TextStyle2 getHeading02Style() {
        return Heading02Style;
    }

    public static ScaleSize getSmallSize() {
        return SmallSize;
    }

    public static ScaleSize getMediumSize() {
        return MediumSize;
    }
}
