/*
 * Exposes a fixed set of design tokens, covering screen sizes, button sizing, color tokens and a
 * text style, through a singleton whose getters return static fields. A static initializer fills
 * every field once when the class loads, in order, so fields that copy another field must be
 * assigned after it. Several fields have no getter; extraLarge and large are read only to build
 * sizes.
 */
package app.theme3;

import designsystem.foundation.ButtonDimens;
import designsystem.foundation.ButtonPadding;
import designsystem.foundation.ButtonSizing;
import designsystem.foundation.DimensionSpec;

import app.theme5.ButtonSize;
import app.theme5.ColorToken;
import app.theme5.ContentSize;
import app.theme5.ScreenSize;
import app.theme5.TextStyle2;

/**
 * Size, padding, color and text style tokens exposed through getters.
 */
public final class DesignTokens {

    /**
     * Sole instance, created first in the static block; getters are instance methods, so callers
     * reach the static tokens through it.
     */
    public static final DesignTokens INSTANCE;

    private static final ContentSize extraLarge;
    private static final ContentSize large;
    private static final ScreenSize extraExtraLarge;
    private static final DimensionSpec extraExtraLargeIcon;
    private static final ColorToken buttonTabDefault;
    private static final ColorToken accent06Temp;
    private static final ColorToken buttonTabActive;
    private static final ColorToken buttonTabActiveAlias;
    private static final ColorToken textPrimaryInvertTemp;
    private static final ColorToken buttonTabActiveTemp;
    private static final ColorToken accent03;
    private static final ColorToken textPrimaryInvert;
    private static final ColorToken tabActiveAlias;
    private static final ColorToken accent10;
    private static final ColorToken accent06;
    private static final ColorToken accentAlias;
    private static final ButtonSizing sizes;
    private static final TextStyle2 label01;
    private static final ScreenSize extraSmall;

    /**
     * Private constructor keeps INSTANCE the only object.
     */
    private DesignTokens() {
    }

    public final ScreenSize getExtraSmall() {
        return extraSmall;
    }

    public final ColorToken getButtonTabDefault() {
        return buttonTabDefault;
    }

    public final DimensionSpec getExtraExtraLargeIcon() {
        return extraExtraLargeIcon;
    }

    public final ButtonSizing getSizes() {
        return sizes;
    }

    public final ColorToken getAccent06Temp() {
        return accent06Temp;
    }

    public final TextStyle2 getLabel01() {
        return label01;
    }

    public final ScreenSize getExtraExtraLarge() {
        return extraExtraLarge;
    }

    public final ColorToken getButtonTabActiveTemp() {
        return buttonTabActiveTemp;
    }

    public final ColorToken getButtonTabActiveAlias() {
        return buttonTabActiveAlias;
    }

    public final ColorToken getTextPrimaryInvertTemp() {
        return textPrimaryInvertTemp;
    }

    public final ColorToken getButtonTabActive() {
        return buttonTabActive;
    }

    static {
        INSTANCE = new DesignTokens();
        extraLarge = ContentSize.ExtraLarge;
        large = ContentSize.Large;
        extraExtraLarge = ScreenSize.ExtraExtraLarge;
        // Built from two ButtonSize values rather than from the content sizes used for padding.
        extraExtraLargeIcon = ButtonDimens.of(ButtonSize.Medium, ButtonSize.None);
        buttonTabDefault = ColorToken.ButtonTabDefault;
        accent06Temp = ColorToken.Accent06Temp;
        buttonTabActive = ColorToken.ButtonTabActive;
        // Through this chain buttonTabActive, buttonTabActiveAlias, tabActiveAlias and accentAlias
        // all hold the same ColorToken.ButtonTabActive value.
        buttonTabActiveAlias = buttonTabActive;
        textPrimaryInvertTemp = ColorToken.TextPrimaryInvertTemp;
        buttonTabActiveTemp = ColorToken.ButtonTabActiveTemp;
        accent03 = ColorToken.Accent03;
        textPrimaryInvert = ColorToken.TextPrimaryInvert;
        tabActiveAlias = buttonTabActiveAlias;
        accent10 = ColorToken.Accent10;
        accent06 = ColorToken.Accent06;
        accentAlias = tabActiveAlias;
        // Must stay below the lines that assign extraLarge and large, since reading a blank final
        // before assignment does not compile; arguments alternate extraLarge, large, extraLarge,
        // large.
        sizes = ButtonPadding.of(extraLarge, large, extraLarge, large);
        label01 = TextStyle2.Label01;
        extraSmall = ScreenSize.ExtraSmall;
    }
}
