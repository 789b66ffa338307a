/*
 * Singleton of button design tokens: ContentSize, ScreenSize, ScaleSize, TextStyle2 and
 * FeatureFlag constants, plus dimension and padding objects. The objects are built once during
 * class initialization, by ButtonDimens.create and ButtonPadding.create, from those constants. The
 * getters return the static fields unchanged.
 */
package app.ui.theme;

import designsystem.foundation.ButtonDimens;
import designsystem.foundation.ButtonPadding;
import designsystem.foundation.ButtonSizing;
import designsystem.foundation.DimensionSpec;

import app.theme5.ButtonSize;
import app.theme5.ContentSize;
import app.theme5.FeatureFlag;
import app.theme5.ScaleSize;
import app.theme5.ScreenSize;
import app.theme5.TextStyle2;

public final class DimensionTokens {

    /**
     * Created before the other fields are set, which is harmless because the constructor reads
     * none of them.
     */
    public static final DimensionTokens INSTANCE = new DimensionTokens();
    public static final ContentSize sizeLargeVariant = ContentSize.LargeVariant;
    public static final ContentSize sizeMedium = ContentSize.Medium;
    public static final ContentSize sizeExtraLarge = ContentSize.ExtraLarge;

    /**
     * Built during class initialization, so each create call here runs once, when DimensionTokens
     * is first initialized.
     */
    public static final DimensionSpec fullStyle = ButtonDimens.create(ButtonSize.Full);
    /**
     * The four paddings share sizeMedium as the second and fourth arguments and differ only in the
     * first and third. paddingStandard uses ExtraLarge in both, paddingWideStart uses LargeVariant
     * first, paddingWideEnd uses it third, and paddingWide uses it in both. They sit below the
     * ContentSize fields they read, since static fields are set in textual order.
     */
    public static final ButtonSizing paddingStandard = ButtonPadding.create(sizeExtraLarge, sizeMedium, sizeExtraLarge, sizeMedium);
    public static final ButtonSizing paddingWideStart = ButtonPadding.create(sizeLargeVariant, sizeMedium, sizeExtraLarge, sizeMedium);
    public static final ButtonSizing paddingWideEnd = ButtonPadding.create(sizeExtraLarge, sizeMedium, sizeLargeVariant, sizeMedium);
    public static final ButtonSizing paddingWide = ButtonPadding.create(sizeLargeVariant, sizeMedium, sizeLargeVariant, sizeMedium);

    public static final ScaleSize labelSmall = ScaleSize.ExtraSmall;
    public static final ScreenSize sizeExtraExtraLarge = ScreenSize.ExtraExtraLarge;
    /**
     * A ScreenSize constant, distinct from the ContentSize sizeLargeVariant above;
     * getSizeLargeVariant returns this one.
     */
    public static final ScreenSize sizeLargeVariant2 = ScreenSize.LargeVariant;
    public static final TextStyle2 label01 = TextStyle2.Label01;
    public static final FeatureFlag showStripedButton = FeatureFlag.ShowStripedButton;
    public static final ScreenSize sizeSmallVariant = ScreenSize.ExtraSmallVariant;
    /**
     * Copies sizeSmallVariant, so getDefaultSize and getSizeSmallVariant both return
     * ScreenSize.ExtraSmallVariant; it must stay below that field.
     */
    public static final ScreenSize defaultSize = sizeSmallVariant;

    private DimensionTokens() {
    }

    public final ScreenSize getSizeSmallVariant() {
        return sizeSmallVariant;
    }

    public final DimensionSpec getFullStyle() {
        return fullStyle;
    }

    public final ButtonSizing getPaddingStandard() {
        return paddingStandard;
    }

    public final ButtonSizing getPaddingWideEnd() {
        return paddingWideEnd;
    }

    public final ButtonSizing getPaddingWideStart() {
        return paddingWideStart;
    }

    public final ScaleSize getSizeExtraLargeFromRule() {
        return labelSmall;
    }

    public final ScreenSize getSizeLargeVariant() {
        return sizeLargeVariant2;
    }

    public final TextStyle2 getLabel01() {
        return label01;
    }

    public final ScreenSize getSizeExtraExtraLarge() {
        return sizeExtraExtraLarge;
    }

    public final ScreenSize getDefaultSize() {
        return defaultSize;
    }

    public final FeatureFlag getShowStripedButton() {
        return showStripedButton;
    }
}
