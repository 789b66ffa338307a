/*
 * Singleton holding fixed design tokens: colors, sizes, a corner shape, a text style and button
 * text sizes, all assigned once in the static initializer and read through getters. Several fields
 * copy others, so the static block must assign each source before any field that copies it.
 */
package app.design.tokens;

import designsystem.foundation.ButtonDimens;
import designsystem.foundation.DimensionSpec;
import designsystem.foundation.ButtonPadding;
import designsystem.foundation.ButtonSizing;

import app.theme5.ButtonSize;
import app.theme5.ColorToken;
import app.theme5.ContentSize;
import app.theme5.ScreenSize;
import app.theme5.TextStyle2;

public final class AppTokens {
    private static final ColorToken accent06;
    private static final ColorToken accent06Temp;
    private static final ColorToken buttonSquareDefault;
    private static final ColorToken buttonSquareHover;
    private static final ColorToken buttonSquarePressed;
    private static final DimensionSpec cornerShape;
    private static final ScreenSize displaySize;
    private static final ScreenSize extraSmallVariant;
    private static final ContentSize headlineSize;
    public static final AppTokens INSTANCE;
    private static final TextStyle2 label01Style;
    private static final ColorToken pressedAlias;
    private static final ColorToken secondaryButtonHover;
    private static final ColorToken surface03Temp;
    private static final ColorToken textPrimaryInvert;
    private static final ButtonSizing textSizes;
    private static final ContentSize titleSize;

    static {
        // The private constructor is empty, so creating INSTANCE first reads no field that is
        // still unassigned.
        INSTANCE = new AppTokens();
        headlineSize = ContentSize.ExtraLarge;
        titleSize = ContentSize.Large;
        displaySize = ScreenSize.ExtraExtraLarge;
        // The corner shape is built from the Medium button size rather than taken directly from an
        // enum.
        cornerShape = ButtonDimens.create(ButtonSize.Medium);
        buttonSquareDefault = ColorToken.ButtonSquareDefault;
        accent06Temp = ColorToken.Accent06Temp;
        surface03Temp = ColorToken.Surface03Temp;
        buttonSquareHover = ColorToken.ButtonSquareHover;
        textPrimaryInvert = ColorToken.TextPrimaryInvert;
        // Copies buttonSquareHover, which is assigned above; if this line moved earlier it would
        // copy null, since static fields start out null.
        secondaryButtonHover = buttonSquareHover;
        buttonSquarePressed = ColorToken.ButtonSquarePressed;
        accent06 = ColorToken.Accent06;
        // Same ordering rule: pressedAlias shares the ButtonSquarePressed token assigned just
        // above.
        pressedAlias = buttonSquarePressed;
        // The arguments are ExtraLarge, Large, ExtraLarge, Large, so headlineSize and titleSize
        // must already be set here.
        textSizes = ButtonPadding.create(headlineSize, titleSize, headlineSize, titleSize);
        extraSmallVariant = ScreenSize.ExtraSmallVariant;
        label01Style = TextStyle2.Label01;
    }

    private AppTokens() {
        super();
    }

    public final ColorToken getAccent06Temp() {
        return AppTokens.accent06Temp;
    }

    public final ColorToken getButtonSquareDefault() {
        return AppTokens.buttonSquareDefault;
    }

    public final DimensionSpec getCornerShape() {
        return AppTokens.cornerShape;
    }

    public final ScreenSize getDisplaySize() {
        return AppTokens.displaySize;
    }

    public final ScreenSize getExtraSmallVariant() {
        return AppTokens.extraSmallVariant;
    }

    public final TextStyle2 getLabel01Style() {
        return AppTokens.label01Style;
    }

    public final ColorToken getSurface03Temp() {
        return AppTokens.surface03Temp;
    }

    public final ButtonSizing getTextSizes() {
        return AppTokens.textSizes;
    }
}
