/*
 * Wraps a view's context in its Material theme overlay: wrapWithTheme reads materialThemeOverlay
 * from the attributes and default style, creates a themed wrapper, then applies the view's own
 * theme on top of it.
 */
package app.theme6;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlays {
    private static final int[] THEME_ATTRS = {android.R.attr.theme, com.google.android.material.R.attr.theme};
    private static final int[] OVERLAY_ATTRS = {com.google.android.material.R.attr.materialThemeOverlay};

    // android:theme wins over the app's own theme attribute.
    private static int readThemeResId(Context context, AttributeSet attrs) {
        // Index 0 is android:theme and index 1 the app theme attribute, in THEME_ATTRS order; 0
        // means the attribute is unset.
        TypedArray array = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int androidThemeId = array.getResourceId(0, 0);
        int appThemeId = array.getResourceId(1, 0);
        // Recycled right after reading, since a TypedArray must be returned once its values are
        // read.
        array.recycle();
        if (androidThemeId != 0) {
            return androidThemeId;
        }
        return appThemeId;
    }

    private static int readOverlayResId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int overlayId = array.getResourceId(0, 0);
        array.recycle();
        return overlayId;
    }

    public static final Context wrapWithTheme(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int alreadyApplied;
        int overlayId = ThemeOverlays.readOverlayResId(context, attrs, defStyleAttr, defStyleRes);
        // Only the appcompat ContextThemeWrapper is checked, so a context already wrapped with
        // this same overlay is returned as is instead of being wrapped again.
        if ((!(context instanceof ContextThemeWrapper)) || (((ContextThemeWrapper) context).getThemeResId() != overlayId)) {
            alreadyApplied = 0;
        } else {
            alreadyApplied = 1;
        }
        if ((overlayId == 0) || alreadyApplied != 0) {
            return context;
        }
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlayId);
        int themeId = ThemeOverlays.readThemeResId(context, attrs);
        if (themeId != 0) {
            // The forced apply lets the view's explicit theme override overlay values; with
            // overlay X and theme Y, Y's attributes win wherever both set one.
            wrapper.getTheme().applyStyle(themeId, true);
        }
        return ((Context) wrapper);
    }
}
