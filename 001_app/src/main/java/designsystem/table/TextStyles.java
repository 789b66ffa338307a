/*
 * Centralizes text design tokens as static finals that are read through getters on the singleton.
 * They cover the heading, body and label text styles, a branding color, and medium and small
 * content sizes.
 */
package designsystem.table;

import app.theme5.ColorToken;
import app.theme5.ContentSize;
import app.theme5.TextStyle2;

public final class TextStyles {
    public static final TextStyles INSTANCE = new TextStyles();

    private TextStyles() {
    }

    public final TextStyle2 getHeadingStyle() {
        return headingStyle;
    }

    public final TextStyle2 getBodyStyle() {
        return bodyStyle;
    }

    public final ColorToken getBrandingStyle() {
        return brandingStyle;
    }

    public final ContentSize getMediumTextSize() {
        return mediumTextSize;
    }

    public final ContentSize getSmallTextSize() {
        return smallTextSize;
    }

    public final TextStyle2 getLabelStyle() {
        return labelStyle;
    }

    private static final ContentSize mediumTextSize = ContentSize.Medium;

    private static final ContentSize smallTextSize = ContentSize.Small;

    private static final TextStyle2 headingStyle = TextStyle2.Heading06;

    private static final TextStyle2 bodyStyle = TextStyle2.Body02;

    private static final ColorToken brandingStyle = ColorToken.Branding;

    /**
     * labelStyle aliases bodyStyle, so getLabelStyle and getBodyStyle both return
     * TextStyle2.Body02. This initializer relies on bodyStyle being declared above it.
     */
    private static final TextStyle2 labelStyle = bodyStyle;

    /**
     * captionStyle chains through labelStyle and so also resolves to Body02.
     */
    private static final TextStyle2 captionStyle = labelStyle;

    private static final TextStyle2 infoStyle = TextStyle2.Info02;

}
