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

/**
 * Fixed tile tokens; every field is set once in the static block below, and aliases follow their
 * sources.
 */
public final class TileDefaults {

    public static final TileDefaults INSTANCE = new TileDefaults();

    private static final ButtonSizing paddingBorder;
    private static final ColorToken surface02Temp;

    private static final ColorToken accent02Temp;

    private static final ColorToken accent03;
    private static final ColorToken surface02Hover;

    private static final TextStyle2 heading05Style;

    private static final ContentSize defaultSize;
    private static final ContentSize smallVariantSize;

    private static final ButtonSize smallButtonVariant;
    private static final ButtonSize mediumButtonVariant;

    private static final ButtonBorder fullBorder;

    private static final TextStyle2 info02Style;
    private static final TextStyle2 info02Alias;

    private static final ColorToken defaultAccent;
    private static final ColorToken defaultAccent02;
    private static final ColorToken primaryAccent;


    private static final ScaleSize extraSmallSize;
    private static final ScaleSize extraExtraSmallSize;
    private static final ScaleSize defaultExtraExtraSmallSize;
    private static final ScaleSize smallSize;


    private static final float height272;
    private static final float height220;
    private static final float height184;
    private static final float height184Alias;

    private static final float height320;

    private static final float height247;

    private static final float height158;

    private static final ButtonBorder largeSecondaryBorder;

    private static final ButtonBorder largeSecondaryTertiaryBorder;

    private static final AspectRatio portraitOrientation;
    private static final AspectRatio widescreenOrientation;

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

    public final ColorToken getPrimaryAccent() {
        return primaryAccent;
    }

    public final TextStyle2 getInfo02Style() {
        return info02Style;
    }

    public final TextStyle2 getInfo02Alias() {
        return info02Alias;
    }

    public final ButtonBorder getLargeSecondaryBorder() {
        return largeSecondaryBorder;
    }

    public final ButtonBorder getFullBorder() {
        return fullBorder;
    }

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
        // SmallVariant becomes the default size and must precede its use for padding.
        smallVariantSize = ContentSize.SmallVariant;
        defaultSize = smallVariantSize;
        // Held in a local so both borders below use the same variant.
        ButtonSize largeSecondaryVariant = ButtonSize.LargeSecondary;
        largeSecondaryBorder = ButtonDimens.borderFor(largeSecondaryVariant);
        fullBorder = ButtonDimens.borderFor(ButtonSize.Full);
        // Border spanning LargeSecondary and LargeTertiary, distinct from the single-size borders
        // above.
        largeSecondaryTertiaryBorder = ButtonDimens.borderBetween(largeSecondaryVariant, ButtonSize.LargeTertiary);
        surface02Temp = ColorToken.Surface02Temp;
        surface02Hover = ColorToken.Surface02Hover;
        accent03 = ColorToken.Accent03;
        // primaryAccent chains through defaultAccent to Accent03, so all three match.
        defaultAccent = accent03;
        // All four padding sides use defaultSize, which is SmallVariant.
        paddingBorder = ButtonPadding.of(defaultSize, defaultSize, defaultSize, defaultSize);
        heading05Style = TextStyle2.Heading05;
        accent02Temp = ColorToken.Accent02Temp;
        info02Style = TextStyle2.Info02;
        // Exposed through getAccent02Alias, so it always equals accent02Temp.
        defaultAccent02 = accent02Temp;
        // Same style object as info02Style.
        info02Alias = info02Style;
        primaryAccent = defaultAccent;
        smallButtonVariant = ButtonSize.Small;
        mediumButtonVariant = ButtonSize.MediumVariant;
        extraSmallSize = ScaleSize.ExtraSmall;
        extraExtraSmallSize = ScaleSize.ExtraExtraSmall;
        // Equals extraExtraSmallSize; must follow its assignment.
        defaultExtraExtraSmallSize = extraExtraSmallSize;
        smallSize = ScaleSize.Small;
        portraitOrientation = AspectRatio.PORTRAIT;
        widescreenOrientation = AspectRatio.WIDESCREEN;
        // Tile heights in dp: 158, 184, 220, 247, 272, 320.
        height158 = Dp.constructor_impl(158);
        // One local feeds height184 and height184Alias, so the two stay equal; editing it changes
        // both.
        float sharedHeight = 184;
        height184 = Dp.constructor_impl(sharedHeight);
        height272 = Dp.constructor_impl(272);
        height220 = Dp.constructor_impl(220);
        height184Alias = Dp.constructor_impl(sharedHeight);
        height320 = Dp.constructor_impl(320);
        height247 = Dp.constructor_impl(247);
    }
}
