/*
 * Singleton table of primary-button color tokens. Each field is a ColorToken enum constant or a
 * long set to 0L, and every getter returns its field unchanged. Temp and non-Temp tokens are
 * separate enum constants kept in separate fields, for example textPrimaryInvertTemp and
 * textPrimaryInvert. Alias fields copy another field, so getPrimaryDefault and
 * getPrimaryDefaultAlias return the same constant.
 */
package app.ui.theme;

import app.theme5.ColorToken;

import androidx.compose.ui.graphics.Color;

public final class ButtonPrimaryColors {

    /**
     * Constructed before the token fields are initialized, which is harmless because the
     * constructor touches none of them and getters read the static fields only at call time.
     */
    public static final ButtonPrimaryColors INSTANCE = new ButtonPrimaryColors();

    private static final ColorToken primaryDefault = ColorToken.ButtonPrimaryDefault;
    private static final ColorToken textPrimaryInvertTemp = ColorToken.TextPrimaryInvertTemp;
    private static final ColorToken accent04Temp = ColorToken.Accent04Temp;
    private static final ColorToken accent07Temp = ColorToken.Accent07Temp;
    /**
     * Declared after primaryDefault because Java forbids reading a later static field by simple
     * name here; it holds ButtonPrimaryDefault, the same as primaryDefault.
     */
    private static final ColorToken primaryDefaultAlias = primaryDefault;
    private static final ColorToken primaryHover = ColorToken.ButtonPrimaryHover;
    private static final ColorToken textPrimaryInvert = ColorToken.TextPrimaryInvert;
    private static final ColorToken accent04 = ColorToken.Accent04;
    private static final ColorToken accent07TempAlias = accent07Temp;
    private static final ColorToken primaryHoverAlias = primaryHover;
    private static final ColorToken primaryPressed = ColorToken.ButtonPrimaryPressed;
    private static final ColorToken textPrimaryInvertAlias = textPrimaryInvert;
    private static final ColorToken accent04Alias = accent04;
    /**
     * All three long fields are 0L, so getTransparentB and getTransparentC return 0L.
     */
    private static final long transparentA = 0L;
    private static final ColorToken primaryPressedAlias = primaryPressed;
    private static final ColorToken primaryDisabled = ColorToken.ButtonPrimaryDisabled;
    private static final ColorToken textDisabled = ColorToken.TextDisabled;
    private static final ColorToken textDisabledAlias = textDisabled;
    private static final long transparentB = 0L;
    private static final long transparentC = 0L;

    private ButtonPrimaryColors() {
    }

    public final ColorToken getPrimaryDefaultAlias() {
        return primaryDefaultAlias;
    }

    public final long getTransparentB() {
        return transparentB;
    }

    public final ColorToken getPrimaryDefault() {
        return primaryDefault;
    }

    public final ColorToken getPrimaryDisabled() {
        return primaryDisabled;
    }

    public final ColorToken getAccent04Temp() {
        return accent04Temp;
    }

    public final ColorToken getTextDisabledAlias() {
        return textDisabledAlias;
    }

    public final ColorToken getTextPrimaryInvertTemp() {
        return textPrimaryInvertTemp;
    }

    public final ColorToken getTextDisabled() {
        return textDisabled;
    }

    public final ColorToken getAccent07Temp() {
        return accent07Temp;
    }

    public final long getTransparentC() {
        return transparentC;
    }
}
