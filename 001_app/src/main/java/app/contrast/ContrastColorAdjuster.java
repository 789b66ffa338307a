/*
 * Recolors a color that matches the configured text color according to an elevationish value. The
 * opaque color is passed to g1.a_2.k together with the background color and a weight from
 * computeAlpha. The result may then go through g1.a_2.j with a faint accent tint, and finally the
 * original alpha is put back. adjustColor is the gated entry point, while applyContrast and
 * computeAlpha can also be called directly.
 */
package app.contrast;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import n1.b_2;

public class ContrastColorAdjuster {
    /**
     * Math.round(5.1...) gives 5, the alpha out of 255 given to the accent tint.
     */
    private static final int MIN_ALPHA = (int) Math.round(5.1000000000000005);
    private final int accentColor;
    private final int backgroundColor;
    private final boolean enabled;
    private final float density;
    private final int textColor;

    public ContrastColorAdjuster(Context context) {
        this(b_2.b(context, Y0.a_2.t, false),
                g1.a_2.b(context, Y0.a_2.s, 0),
                g1.a_2.b(context, Y0.a_2.r, 0),
                g1.a_2.b(context, Y0.a_2.p, 0),
                context.getResources().getDisplayMetrics().density);
    }

    public ContrastColorAdjuster(boolean enabled, int backgroundColor, int accentColor, int textColor, float density) {
        this.enabled = enabled;
        this.backgroundColor = backgroundColor;
        this.accentColor = accentColor;
        this.textColor = textColor;
        this.density = density;
    }

    /**
     * Alpha is forced to 255 before comparing, so a text color at any transparency still matches.
     */
    private boolean matchesTextColor(int color) {
        return ColorUtils.setAlphaComponent(color, 255) == textColor;
    }

    public float computeAlpha(float elevationish) {
        float density = this.density;

        if (density <= 0.0f || elevationish <= 0.0f) {
            return 0.0f;
        }

        // The weight follows ln(1 + elevationish/density). For example, elevationish equal to
        // density gives ln 2 ≈ 0.693, so percent ≈ 5.12 and alpha ≈ 0.051. Any positive input
        // gives a weight just above 0.02, and the 1.0 cap applies only once the ratio passes
        // 98/4.5 ≈ 21.8.
        float ratio = (float) Math.log1p((double) (elevationish / density));
        float percent = 2.0f + ratio * 4.5f;

        float alpha = percent / 100.0f;

        return Math.min(alpha, 1.0f);
    }

    public int applyContrast(int originalColor, float elevationish) {
        float alpha = computeAlpha(elevationish);
        int originalAlpha = Color.alpha(originalColor);

        int baseColor = ColorUtils.setAlphaComponent(originalColor, 255);
        int blended = g1.a_2.k(baseColor, backgroundColor, alpha);

        // The tint step is skipped when the weight is zero, which happens for non-positive
        // elevationish or density, or when the accent color is 0.
        if (alpha > 0.0f && accentColor != 0) {
            int tint = ColorUtils.setAlphaComponent(accentColor, MIN_ALPHA);
            blended = g1.a_2.j(blended, tint);
        }

        return ColorUtils.setAlphaComponent(blended, originalAlpha);
    }

    public int adjustColor(int color, float elevationish) {
        if (!enabled || !matchesTextColor(color)) {
            return color;
        }
        return applyContrast(color, elevationish);
    }

    public boolean getEnabled() {
        return enabled;
    }
}
