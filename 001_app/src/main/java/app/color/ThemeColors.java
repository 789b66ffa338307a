/*
 * Reads colors and color state lists from theme attributes and mixes colors. Each lookup gets a
 * TypedValue from MaterialAttributes. resolveTypedColor or resolveTypedColorStateList then reads
 * either the referenced resource or the inline data. The Or, OrNull and throwing variants differ
 * only in what a missing attribute yields, and the blending helpers build on compositeColor.
 */
package app.color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public abstract class ThemeColors {
    /**
     * Scales the existing alpha by alpha/255 with integer division: an existing alpha of 200 with
     * alpha 128 gives 25600/255 = 100, truncated.
     */
    public static int multiplyAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    public static int resolveColorOr(Context context, int attr, int defaultColor) {
        Integer color = resolveColorOrNull(context, attr);
        if (color != null) {
            defaultColor = color;
        }

        return defaultColor;
    }

    public static int resolveColorFromName(Context context, int attr, String name) {
        return resolveTypedColor(context, MaterialAttributes.resolveTypedValueOrThrow(context, attr, name));
    }

    public static int resolveViewColor(View view, int attr) {
        return resolveTypedColor(view.getContext(), MaterialAttributes.resolveTypedValueOrThrow(view, attr));
    }

    /**
     * Looks up through the view's context with the non-throwing path, so a missing attribute
     * returns defaultColor, unlike resolveViewColor.
     */
    public static int resolveViewColorOr(View view, int attr, int defaultColor) {
        return resolveColorOr(view.getContext(), attr, defaultColor);
    }

    public static Integer resolveColorOrNull(Context context, int attr) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        return value != null ? resolveTypedColor(context, value) : null;
    }

    /**
     * Falls back to defaultList both when the attribute is missing and when the resolved resource
     * yields a null list.
     */
    public static ColorStateList resolveColorStateList(Context context, int attr, ColorStateList defaultList) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        ColorStateList list = null;
        if (value != null) {
            list = resolveTypedColorStateList(context, value);
        }
        if (list == null) {
            list = defaultList;
        }

        return list;
    }

    /**
     * Unlike resolveTypedColorStateList, inline data of 0 gives null here rather than a list
     * holding the color 0.
     */
    public static ColorStateList resolveColorStateListOrNull(Context context, int attr) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        ColorStateList list = null;
        if (value == null) {
            return null;
        } else if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId);
        } else {
            int data = value.data;
            if (data != 0) {
                list = ColorStateList.valueOf(data);
            }
            return list;
        }
    }

    /**
     * Color 0 counts as dark without computing luminance; otherwise luminance must exceed 0.5, so
     * white (1.0) is light while opaque #808080 (about 0.22) is not.
     */
    public static boolean isLight(int color) {
        boolean light;
        if (color != 0 && ColorUtils.calculateLuminance(color) > 0.5) {
            light = true;
        } else {
            light = false;
        }

        return light;
    }

    /**
     * Parameter order is swapped for ColorUtils, which takes the foreground first.
     */
    public static int compositeColor(int background, int overlay) {
        return ColorUtils.compositeColors(overlay, background);
    }

    /**
     * Overlay alpha is scaled by alphaFraction and rounded: alpha 255 at 0.12 gives round(30.6) =
     * 31. A fraction that pushes alpha outside 0..255 is rejected by setAlphaComponent.
     */
    public static int blendColor(int background, int overlay, float alphaFraction) {
        return compositeColor(background, ColorUtils.setAlphaComponent(overlay, Math.round((float)Color.alpha(overlay) * alphaFraction)));
    }

    public static int blendViewColors(View view, int backgroundAttr, int overlayAttr, float alphaFraction) {
        return blendColor(resolveViewColor(view, backgroundAttr), resolveViewColor(view, overlayAttr), alphaFraction);
    }

    /**
     * A nonzero resourceId means the attribute points at a color resource, read through
     * ContextCompat; otherwise data holds the color itself.
     */
    private static int resolveTypedColor(Context context, TypedValue value) {
        int color;
        if (value.resourceId != 0) {
            color = ContextCompat.getColor(context, value.resourceId);
        } else {
            color = value.data;
        }

        return color;
    }

    private static ColorStateList resolveTypedColorStateList(Context context, TypedValue value) {
        ColorStateList list;
        if (value.resourceId != 0) {
            list = ContextCompat.getColorStateList(context, value.resourceId);
        } else {
            list = ColorStateList.valueOf(value.data);
        }

        return list;
    }
}
