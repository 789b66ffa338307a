/*
 * Holds fixed tile design values as static finals behind a singleton whose getters only read them:
 * color tokens, text styles, content, scale and button sizes, borders, padding, aspect ratios and
 * heights. The static block assigns them in dependency order. Defaults and aliases copy fields
 * that were set earlier, and the padding and borders are derived from those values. Several fields
 * have no getter and are reachable only as static fields.
 */
package app.theme4;

import designsystem.foundation.AspectRatio;
import designsystem.foundation.ButtonBorder;
import designsystem.foundation.ButtonDimens;
import designsystem.foundation.ButtonPadding;
import designsystem.foundation.ButtonSizing;

import app.theme5.ButtonSize;
import app.theme5.ColorToken;
import app.theme5.ContentSize;
import app.theme5.ScaleSize;
import app.theme5.TextStyle2;

import androidx.compose.ui.unit.Dp;

public final class TileDefaults {

    /**
     * Built before the static block runs; the private constructor keeps it the only instance.
     */
    public static final TileDefaults INSTANCE = new TileDefaults();

    public static final ButtonSizing paddingBorder;
    public static final ColorToken surface02Temp;

    public static final ColorToken accent02Temp;

    public static final ColorToken accent03;
    public static final ColorToken surface02Hover;

    public static final TextStyle2 heading05Style;

    /**
     * defaultSize copies smallVariantSize, so both are ContentSize.SmallVariant.
     */
    public static final ContentSize defaultSize;
    public static final ContentSize smallVariantSize;

    public static final ButtonSize smallButtonVariant;
    public static final ButtonSize mediumButtonVariant;

    public static final ButtonBorder fullBorder;

    public static final TextStyle2 info02Style;
    public static final TextStyle2 info02Alias;

    /**
     * Resolved in the static block: defaultAccent and primaryAccent are ColorToken.Accent03, and
     * defaultAccent02 is ColorToken.Accent02Temp.
     */
    public static final ColorToken defaultAccent;
    public static final ColorToken defaultAccent02;
    public static final ColorToken primaryAccent;


    public static final ScaleSize extraSmallSize;
    public static final ScaleSize extraExtraSmallSize;
    public static final ScaleSize defaultExtraExtraSmallSize;
    public static final ScaleSize smallSize;


    /**
     * Plain float heights fixed in the static block: 272, 220, 184, 184, 320, 247 and 158.
     */
    public static final float height272;
    public static final float height220;
    public static final float height184;
    public static final float height184Alias;

    public static final float height320;

    public static final float height247;

    public static final float height158;

    public static final ButtonBorder largeSecondaryBorder;

    /**
     * Built with ButtonDimens.borderBetween from LargeSecondary and LargeTertiary, unlike the
     * single-size borders from borderFor.
     */
    public static final ButtonBorder largeSecondaryTertiaryBorder;

    public static final AspectRatio portraitOrientation;
    public static final AspectRatio widescreenOrientation;

    private TileDefaults() {
    }

    public final ButtonSizing getPaddingBorder() {
        return paddingBorder;
    }

    public final float getHeight158() {
        return height158;
    }

    public final float getHeight184() {
        return height184;
    }

    public final float getHeight320() {
        return height320;
    }

    public final float getHeight220() {
        return height220;
    }

    public final float getHeight272() {
        return height272;
    }

    /**
     * Returns 184, the same as getHeight184, because both fields come from one local in the static
     * block.
     */
    public final float getHeightAlias184() {
        return height184Alias;
    }

    public final TextStyle2 getHeading05Style() {
        return heading05Style;
    }

    public final ColorToken getSurface02Temp() {
        return surface02Temp;
    }

    public final ColorToken getAccent02Temp() {
        return accent02Temp;
    }

    /**
     * Traced: primaryAccent takes defaultAccent, which takes accent03, so this returns
     * ColorToken.Accent03.
     */
    public final ColorToken getPrimaryAccent() {
        return primaryAccent;
    }

    public final TextStyle2 getInfo02Style() {
        return info02Style;
    }

    /**
     * Returns the same TextStyle2.Info02 as getInfo02Style, since info02Alias is assigned from
     * info02Style.
     */
    public final TextStyle2 getInfo02Alias() {
        return info02Alias;
    }

    public final ButtonBorder getLargeSecondaryBorder() {
        return largeSecondaryBorder;
    }

    public final ButtonBorder getFullBorder() {
        return fullBorder;
    }

    /**
     * Returns defaultAccent02, which was assigned from accent02Temp, so the result is
     * ColorToken.Accent02Temp, the same as getAccent02Temp.
     */
    public final ColorToken getAccent02Alias() {
        return defaultAccent02;
    }

    public final ButtonSize getSmallButtonVariant() {
        return smallButtonVariant;
    }

    public final ButtonBorder getLargeSecondaryTertiaryBorder() {
        return largeSecondaryTertiaryBorder;
    }

    public final ScaleSize getExtraSmallSize() {
        return extraSmallSize;
    }

    public final ScaleSize getExtraExtraSmallSize() {
        return extraExtraSmallSize;
    }

    public final AspectRatio getPortraitOrientation() {
        return portraitOrientation;
    }

    public final AspectRatio getWidescreenOrientation() {
        return widescreenOrientation;
    }

    static {
        smallVariantSize = ContentSize.SmallVariant;
        // Must come after smallVariantSize is set, and before the paddingBorder call, which reads
        // defaultSize.
        defaultSize = smallVariantSize;
        // One local ButtonSize feeds both the LargeSecondary border and the
        // LargeSecondary-to-LargeTertiary border, so both start from the same size.
        ButtonSize largeSecondaryVariant = ButtonSize.LargeSecondary;
        largeSecondaryBorder = ButtonDimens.borderFor(largeSecondaryVariant);
        fullBorder = ButtonDimens.borderFor(ButtonSize.Full);
        largeSecondaryTertiaryBorder = ButtonDimens.borderBetween(largeSecondaryVariant, ButtonSize.LargeTertiary);
        surface02Temp = ColorToken.Surface02Temp;
        surface02Hover = ColorToken.Surface02Hover;
        accent03 = ColorToken.Accent03;
        defaultAccent = accent03;
        // Placed after defaultSize is assigned; passes ContentSize.SmallVariant for all four
        // arguments of ButtonPadding.of.
        paddingBorder = ButtonPadding.of(defaultSize, defaultSize, defaultSize, defaultSize);
        heading05Style = TextStyle2.Heading05;
        accent02Temp = ColorToken.Accent02Temp;
        info02Style = TextStyle2.Info02;
        defaultAccent02 = accent02Temp;
        info02Alias = info02Style;
        // defaultAccent already holds Accent03 here, so primaryAccent does too.
        primaryAccent = defaultAccent;
        smallButtonVariant = ButtonSize.Small;
        mediumButtonVariant = ButtonSize.MediumVariant;
        extraSmallSize = ScaleSize.ExtraSmall;
        extraExtraSmallSize = ScaleSize.ExtraExtraSmall;
        defaultExtraExtraSmallSize = extraExtraSmallSize;
        smallSize = ScaleSize.Small;
        portraitOrientation = AspectRatio.PORTRAIT;
        widescreenOrientation = AspectRatio.WIDESCREEN;
        height158 = 158;
        // A shared local gives both 184 fields the same number; changing it changes both.
        float sharedHeight = 184;
        height184 = sharedHeight;
        height272 = 272;
        height220 = 220;
        height184Alias = sharedHeight;
        height320 = 320;
        height247 = 247;
    }
}
