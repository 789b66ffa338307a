/*
 * Supplies one font family and five font weights for text styling, all fixed at class
 * initialization and read through getters on a single shared instance.
 */
package app.theme5;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

public final class Typography2 {
    public static final Typography2 instance = new Typography2();
    /**
     * Set once when this class loads; the field keeps whatever object AppFontFamily.getFontFamily
     * returned at that time.
     */
    public static final FontFamily fontFamily = AppFontFamily.getFontFamily();
    public static final FontWeight light;
    public static final FontWeight regular;
    public static final FontWeight semiBold;
    public static final FontWeight bold;
    public static final FontWeight extraBold;

    private Typography2() {
    }

    public final FontFamily getFontFamily() {
        return fontFamily;
    }

    static {
        // Maps the weights to the standard numeric scale of 300, 400, 600, 700 and 800; there is
        // no 500 weight.
        FontWeight.Companion companion = FontWeight.Companion;
        light = companion.getW300();
        regular = companion.getW400();
        semiBold = companion.getW600();
        bold = companion.getW700();
        extraBold = companion.getW800();
    }

    public final FontWeight getLight() {
        return light;
    }

    public final FontWeight getRegular() {
        return regular;
    }

    public final FontWeight getSemiBold() {
        return semiBold;
    }

    public final FontWeight getBold() {
        return bold;
    }

    public final FontWeight getExtraBold() {
        return extraBold;
    }
}
