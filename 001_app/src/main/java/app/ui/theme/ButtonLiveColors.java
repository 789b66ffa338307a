/*
 * Singleton table of live-button color tokens. Each field is a ColorToken enum constant or a long
 * set to 0L, and the getters return those fields unchanged. Alias fields copy another field, so
 * paired getters such as getLiveDefault and getLiveDefaultAlias return the same constant.
 */
package app.ui.theme;

import app.theme5.ColorToken;

import androidx.compose.ui.graphics.Color;

public final class ButtonLiveColors {

    /**
     * Created before the token fields below are set. This is harmless because the private
     * constructor reads none of them, and the getters read the static fields only when called.
     */
    public static final ButtonLiveColors INSTANCE = new ButtonLiveColors();

    private static final ColorToken liveDefault = ColorToken.ButtonLiveDefault;
    private static final ColorToken accent03 = ColorToken.Accent03;
    /**
     * Each alias must be declared after the field it copies, since Java rejects reading a later
     * static field by simple name in an initializer. accent03Alias3 goes through two such links
     * and still holds Accent03.
     */
    private static final ColorToken accent03Alias = accent03;
    private static final ColorToken accent05Temp = ColorToken.Accent05Temp;
    private static final ColorToken liveDefaultAlias = liveDefault;
    private static final ColorToken liveHover = ColorToken.ButtonLiveHover;
    private static final ColorToken accent05 = ColorToken.Accent05;
    private static final ColorToken accent05Alias = accent05;
    private static final ColorToken accent05TempAlias = accent05Temp;
    private static final ColorToken liveHoverAlias = liveHover;
    private static final ColorToken livePressed = ColorToken.ButtonLivePressed;
    private static final ColorToken accent03Alias2 = accent03Alias;
    private static final ColorToken accent03Alias3 = accent03Alias2;
    /**
     * All three long fields are 0L, so getTransparentB and getTransparentC both return 0L.
     */
    private static final long transparentA = 0L;
    private static final ColorToken livePressedAlias = livePressed;
    private static final ColorToken liveDisabled = ColorToken.ButtonLiveDisabled;
    private static final ColorToken textDisabled = ColorToken.TextDisabled;
    private static final ColorToken textDisabledAlias = textDisabled;
    private static final long transparentB = 0L;
    private static final long transparentC = 0L;

    private ButtonLiveColors() {
    }

    public final ColorToken getLiveDefaultAlias() {
        return liveDefaultAlias;
    }

    public final long getTransparentB() {
        return transparentB;
    }

    public final ColorToken getLiveDefault() {
        return liveDefault;
    }

    public final ColorToken getLiveDisabled() {
        return liveDisabled;
    }

    public final ColorToken getAccent03Alias() {
        return accent03Alias;
    }

    public final ColorToken getTextDisabledAlias() {
        return textDisabledAlias;
    }

    public final ColorToken getAccent03() {
        return accent03;
    }

    public final ColorToken getTextDisabled() {
        return textDisabled;
    }

    public final ColorToken getAccent05Temp() {
        return accent05Temp;
    }

    public final long getTransparentC() {
        return transparentC;
    }
}
