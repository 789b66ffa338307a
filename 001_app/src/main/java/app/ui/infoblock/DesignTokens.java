package app.ui.infoblock;

import app.theme5.ColorToken;
import app.theme5.ContentSize;
import app.theme5.ScaleSize;
import app.theme5.ScreenSize;
import app.theme5.TextStyle2;

/**
 * Shared set of UI tokens for the info block. Every getter returns the same static value on each
 * call, so callers may compare results by identity.
 */
public final class DesignTokens {

    /**
     * INSTANCE is created before the token fields are assigned. This is harmless only because the
     * constructor reads none of them.
     */
    public static final DesignTokens INSTANCE = new DesignTokens();
    private static final ScaleSize SmallSize = ScaleSize.Small;
    private static final ScaleSize MediumSize = ScaleSize.Medium;
    private static final ScaleSize LargeSize = ScaleSize.Large;
    private static final ScaleSize ExtraLargeSize = ScaleSize.ExtraLarge;
    private static final ScreenSize LargeIconSize = ScreenSize.Large;
    private static final TextStyle2 Heading02Style = TextStyle2.Heading02;
    private static final ColorToken TextPrimaryColor = ColorToken.TextPrimary;
    private static final ContentSize MediumFontWeight = ContentSize.Medium;
    private static final TextStyle2 Info02Style = TextStyle2.Info02;
    private static final ColorToken TextTertiaryColor = ColorToken.TextTeritary;
    private static final ScaleSize ExtraExtraSmallSize = ScaleSize.ExtraExtraSmall;
    /**
     * The default size is the small size, so changing SmallSize also changes the default. This
     * field must stay after SmallSize, because a forward reference would not compile.
     */
    private static final ScaleSize DefaultSize = SmallSize;
    private static final TextStyle2 Body02Style = TextStyle2.Body02;
    /**
     * The default text color is the primary text color and follows any change to it.
     */
    private static final ColorToken DefaultTextColor = TextPrimaryColor;
    private static final ScaleSize ExtraExtraLargeSize = ScaleSize.ExtraExtraLarge;

    /**
     * The constructor is private so that INSTANCE stays the only instance.
     */
    private DesignTokens() {
    }

    public final ScaleSize getDefaultSize() {
        return DefaultSize;
    }

    public final ScaleSize getExtraExtraSmallSize() {
        return ExtraExtraSmallSize;
    }

    public final ScaleSize getExtraExtraLargeSize() {
        return ExtraExtraLargeSize;
    }

    public final ColorToken getDefaultTextColor() {
        return DefaultTextColor;
    }

    public final TextStyle2 getBody02Style() {
        return Body02Style;
    }

    public final ScreenSize getLargeIconSize() {
        return LargeIconSize;
    }

    public final ScaleSize getLargeSize() {
        return LargeSize;
    }

    public final ScaleSize getExtraLargeSize() {
        return ExtraLargeSize;
    }

    public final ColorToken getTextTertiaryColor() {
        return TextTertiaryColor;
    }

    public final TextStyle2 getInfo02Style() {
        return Info02Style;
    }

    public final ColorToken getTextPrimaryColor() {
        return TextPrimaryColor;
    }

    public final ContentSize getMediumFontWeight() {
        return MediumFontWeight;
    }

    public final TextStyle2 getHeading02Style() {
        return Heading02Style;
    }

    public final ScaleSize getSmallSize() {
        return SmallSize;
    }

    public final ScaleSize getMediumSize() {
        return MediumSize;
    }
}
