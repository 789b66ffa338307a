/*
 * Holds fixed card design values as static finals behind a singleton whose getters only read them:
 * text styles, color tokens, sizes, aspect ratios, borders and padding. In the static block,
 * several fields are assigned from other fields, which makes them aliases of the same token. A
 * field used as a source must already be assigned before it is read. Image dimensions and spacings
 * are plain float numbers.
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

public final class CardDefaults2 {

    /**
     * Created by the first static initializer, before the static block runs; the private
     * constructor makes this the only instance.
     */
    public static final CardDefaults2 INSTANCE = new CardDefaults2();

    public static final TextStyle2 heading05Style;
    public static final TextStyle2 heading02Style;
    public static final TextStyle2 info02Style;

    public static final ColorToken textPrimary;
    public static final ColorToken heading05TextColor;
    public static final ColorToken textTertiary;
    public static final ColorToken pageBackground;

    /**
     * Plain floats fixed in the static block: imageHeight 327, imageWidth 350, spacing8 8 and
     * spacing6 6.
     */
    public static final float imageHeight;
    public static final float imageWidth;
    public static final float spacing8;
    public static final float spacing6;

    /**
     * defaultSize is assigned from extraLargeSize, so both hold ContentSize.ExtraLarge.
     */
    public static final ContentSize defaultSize;
    public static final ContentSize extraLargeSize;

    /**
     * Some of these are copies: defaultExtraSmallSize is ExtraSmall, defaultSmallSize is Small,
     * and defaultMediumSize and alternateMediumSize are both Medium.
     */
    public static final ScaleSize extraSmallSize;
    public static final ScaleSize defaultExtraSmallSize;
    public static final ScaleSize extraExtraSmallSize;
    public static final ScaleSize smallSize;
    public static final ScaleSize defaultSmallSize;
    public static final ScaleSize mediumSize;
    public static final ScaleSize defaultMediumSize;
    public static final ScaleSize alternateMediumSize;
    public static final ScaleSize largeSize;

    public static final AspectRatio squareShape;
    public static final AspectRatio ultraWideShape;

    public static final ButtonBorder noneVariantBorder;
    // The stage teaser's image formats (portrait on compact widths) and its card corners.
    public static final AspectRatio compactImage = AspectRatio.PORTRAIT;
    public static final AspectRatio expandedImage = AspectRatio.WIDESCREEN;
    /**
     * Computed by a field initializer, so it is ready before the static block runs; it takes the
     * ButtonDimens border for ButtonSize.LargeSecondary.
     */
    public static final ButtonBorder cardShape = ButtonDimens.borderFor(ButtonSize.LargeSecondary);
    /**
     * Set in the static block by ButtonPadding.of with defaultSize passed for all four arguments,
     * so each is ContentSize.ExtraLarge.
     */
    public static final ButtonSizing borderPadding;

    public final TextStyle2 getHeading05Style() {
        return heading05Style;
    }

    public final TextStyle2 getHeading02Style() {
        return heading02Style;
    }

    public final TextStyle2 getInfo02Style() {
        return info02Style;
    }

    private CardDefaults2() {
    }

    public final ColorToken getTextPrimary() {
        return textPrimary;
    }

    /**
     * Returns ColorToken.TextPrimary, the same token as getTextPrimary, since heading05TextColor
     * is assigned from textPrimary.
     */
    public final ColorToken getHeading05TextColor() {
        return heading05TextColor;
    }

    public final ColorToken getTextTertiary() {
        return textTertiary;
    }

    public final ColorToken getPageBackground() {
        return pageBackground;
    }

    public final ContentSize getDefaultSize() {
        return defaultSize;
    }

    public final ContentSize getExtraLargeSize() {
        return extraLargeSize;
    }

    public final ScaleSize getExtraExtraSmallSize() {
        return extraExtraSmallSize;
    }

    public final ScaleSize getSmallSize() {
        return smallSize;
    }

    public final ScaleSize getMediumSize() {
        return mediumSize;
    }

    public final ScaleSize getLargeSize() {
        return largeSize;
    }

    public final ButtonBorder getNoneVariantBorder() {
        return noneVariantBorder;
    }

    public final ScaleSize getExtraSmallSize() {
        return extraSmallSize;
    }

    public final ScaleSize getDefaultSmallSize() {
        return defaultSmallSize;
    }

    public final ScaleSize getDefaultMediumSize() {
        return defaultMediumSize;
    }

    /**
     * Traced through the static block: alternateMediumSize takes defaultMediumSize, which takes
     * mediumSize, so this returns ScaleSize.Medium.
     */
    public final ScaleSize getAlternateMediumSize() {
        return alternateMediumSize;
    }

    public final AspectRatio getSquareShape() {
        return squareShape;
    }

    public final AspectRatio getUltraWideShape() {
        return ultraWideShape;
    }

    public final float getImageHeight() {
        return imageHeight;
    }

    public final float getImageWidth() {
        return imageWidth;
    }

    public final ButtonSizing getBorderPadding() {
        return borderPadding;
    }

    static {
        extraLargeSize = ContentSize.ExtraLarge;
        // Must follow the previous assignment, because Java rejects reading a blank static final
        // by simple name before it is assigned.
        defaultSize = extraLargeSize;
        squareShape = AspectRatio.SQUARE;
        ultraWideShape = AspectRatio.ULTRA_WIDE;
        imageHeight = 327;
        noneVariantBorder = ButtonDimens.borderFor(ButtonSize.NoneVariant);
        pageBackground = ColorToken.PageBackground;
        // Reads defaultSize, so it must stay below that assignment; the padding is built once and
        // every getBorderPadding call returns it.
        borderPadding = ButtonPadding.of(defaultSize, defaultSize, defaultSize, defaultSize);
        imageWidth = 350;
        extraSmallSize = ScaleSize.ExtraSmall;
        smallSize = ScaleSize.Small;
        mediumSize = ScaleSize.Medium;
        defaultMediumSize = mediumSize;
        largeSize = ScaleSize.Large;
        heading02Style = TextStyle2.Heading02;
        textPrimary = ColorToken.TextPrimary;
        heading05Style = TextStyle2.Heading05;
        // Aliases textPrimary, which is assigned just above; moving this above it would not
        // compile.
        heading05TextColor = textPrimary;
        defaultExtraSmallSize = extraSmallSize;
        info02Style = TextStyle2.Info02;
        textTertiary = ColorToken.TextTeritary;
        extraExtraSmallSize = ScaleSize.ExtraExtraSmall;
        // defaultMediumSize is already Medium here, so this alias becomes Medium too.
        alternateMediumSize = defaultMediumSize;
        defaultSmallSize = smallSize;
        spacing8 = 8;
        spacing6 = 6;
    }
}
