/*
 * Singleton of medium-button tokens: a DimensionSpec from ButtonDimens.create with
 * ButtonSize.Medium, ColorToken constants, alias copies of them, and long fields. The aliases and
 * longs are blank finals assigned in the static block at the end, and the getters return those
 * fields unchanged.
 */
package app.ui.theme;

import designsystem.foundation.ButtonDimens;
import designsystem.foundation.DimensionSpec;

import app.theme5.ButtonSize;
import app.theme5.ColorToken;

public final class MediumColorTokens {

    public static final MediumColorTokens INSTANCE = new MediumColorTokens();
    /**
     * Created once during class initialization.
     */
    public static final DimensionSpec sizeMedium = ButtonDimens.create(ButtonSize.Medium);
    /**
     * A blank static final must be assigned exactly once in a static initializer, or the class
     * does not compile.
     */
    private static final long transparentA;
    private static final ColorToken accent06Temp = ColorToken.Accent06Temp;
    private static final ColorToken accent06TempAlias;
    private static final long transparentB;
    private static final long transparentC;
    private static final long transparentD;
    private static final ColorToken textDisabled = ColorToken.TextDisabled;
    private static final ColorToken textDisabledAlias;
    private static final long transparentE;
    private static final long transparentF;
    private static final long transparentG;
    private static final ColorToken textTeritary = ColorToken.TextTeritary;
    private static final ColorToken textTeritaryAlias;
    private static final ColorToken accent03 = ColorToken.Accent03;
    private static final long transparentH;
    private static final long transparentI;
    private static final ColorToken buttonTextPressed = ColorToken.ButtonTextPressed;
    private static final ColorToken buttonTextPressedAlias;
    private static final long transparentJ;
    private static final long transparentK;

    private MediumColorTokens() {
    }

    public final long getTransparentB() {
        return transparentB;
    }

    public final long getTransparentA() {
        return transparentA;
    }

    public final long getTransparentF() {
        return transparentE;
    }

    public final long getTransparentD() {
        return transparentD;
    }

    public final ColorToken getTextDisabledAlias() {
        return textDisabledAlias;
    }

    public final ColorToken getTextDisabled() {
        return textDisabled;
    }

    public final long getTransparentG() {
        return transparentF;
    }

    public final ColorToken getAccent06TempAlias() {
        return accent06TempAlias;
    }

    public final ColorToken getAccent06Temp() {
        return accent06Temp;
    }

    public final long getTransparentC() {
        return transparentC;
    }

    static {
        // The block runs after every field initializer above, because static initializers execute
        // in textual order. So accent06Temp, textDisabled, textTeritary and buttonTextPressed are
        // already set when their aliases copy them. Moving the block above those declarations
        // would make these reads forbidden forward references.
        transparentA = 0L;
        accent06TempAlias = accent06Temp;
        // Every long field is set to 0L, so each long getter returns 0L.
        transparentB = 0L;
        transparentC = 0L;
        transparentD = 0L;
        textDisabledAlias = textDisabled;
        transparentE = 0L;
        transparentF = 0L;
        transparentG = 0L;
        textTeritaryAlias = textTeritary;
        transparentH = 0L;
        transparentI = 0L;
        buttonTextPressedAlias = buttonTextPressed;
        transparentJ = 0L;
        transparentK = 0L;
    }
}
