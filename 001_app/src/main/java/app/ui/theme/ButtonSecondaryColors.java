/*
 * Singleton table of secondary-button color tokens. Its fields hold ColorToken enum constants or
 * longs set to 0L, and the getters return them unchanged. Alias fields copy an earlier field, so
 * getTextDisabled and getTextDisabledAlias give the same constant.
 */
package app.ui.theme;

import app.theme5.ColorToken;

import androidx.compose.ui.graphics.Color;

public final class ButtonSecondaryColors {

    /**
     * Constructed first, but the empty constructor reads no fields, so the later static
     * initializers need not have run.
     */
    public static final ButtonSecondaryColors INSTANCE = new ButtonSecondaryColors();

    /**
     * Public, unlike the other fields, so this and accent06Temp can be read directly from the
     * class as well as through their getters.
     */
    public static final ColorToken secondaryDefault = ColorToken.ButtonSecondaryDefault;
    public static final ColorToken accent06Temp = ColorToken.Accent06Temp;
    private static final ColorToken accent06TempAlias = accent06Temp;
    private static final ColorToken shadow01Temp = ColorToken.Shadow01Temp;
    private static final ColorToken surface03Temp = ColorToken.Surface03Temp;
    private static final ColorToken secondaryHover = ColorToken.ButtonSecondaryHover;
    private static final ColorToken textPrimaryInvert = ColorToken.TextPrimaryInvert;
    private static final ColorToken textPrimaryInvertAlias = textPrimaryInvert;
    /**
     * Copies shadow01Temp, so getShadowAlias, which reads shadow01Temp directly, and
     * getShadow01Temp return the same constant.
     */
    private static final ColorToken shadowAlias = shadow01Temp;
    private static final ColorToken secondaryHoverAlias = secondaryHover;
    private static final ColorToken secondaryPressed = ColorToken.ButtonSecondaryPressed;
    private static final ColorToken accent06 = ColorToken.Accent06;
    private static final ColorToken accent01 = ColorToken.Accent01;
    /**
     * All three long fields are 0L, so getTransparentB and getTransparentC return 0L.
     */
    private static final long transparentA = 0L;
    private static final ColorToken secondaryPressedAlias = secondaryPressed;
    private static final ColorToken secondaryDisabled = ColorToken.ButtonSecondaryDisabled;
    private static final ColorToken textDisabled = ColorToken.TextDisabled;
    private static final ColorToken textDisabledAlias = textDisabled;
    private static final long transparentB = 0L;
    private static final long transparentC = 0L;

    private ButtonSecondaryColors() {
    }

    public final ColorToken getSurface03Temp() {
        return surface03Temp;
    }

    public final long getTransparentB() {
        return transparentB;
    }

    public final ColorToken getSecondaryDefault() {
        return secondaryDefault;
    }

    public final ColorToken getSecondaryDisabled() {
        return secondaryDisabled;
    }

    public final ColorToken getShadow01Temp() {
        return shadow01Temp;
    }

    public final ColorToken getTextDisabledAlias() {
        return textDisabledAlias;
    }

    public final ColorToken getAccent06Temp() {
        return accent06Temp;
    }

    public final ColorToken getTextDisabled() {
        return textDisabled;
    }

    public final ColorToken getShadowAlias() {
        return shadow01Temp;
    }

    public final long getTransparentC() {
        return transparentC;
    }
}
