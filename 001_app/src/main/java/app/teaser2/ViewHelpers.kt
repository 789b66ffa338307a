package app.teaser2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.ColorUtils

/** Colour, size and ripple helpers of the app's View widgets and adapters. */
object ViewHelpers {
    /** The colour of theme attribute [attr], or transparent when the theme lacks it. */
    @JvmStatic
    fun resolveThemeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return Color.TRANSPARENT
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = Math.round(dp * context.resources.displayMetrics.density)

    /** The colour of a selected or pressed state: [color] darkened by a fifth. */
    @JvmStatic
    fun getSelectedOverlayColor(color: Int): Int = ColorUtils.blendARGB(color, Color.BLACK, 0.2f)

    /** The ripple colour over [color]: the colour at a fifth of its opacity. */
    @JvmStatic
    fun getRippleOverlayColor(color: Int): Int = ColorUtils.setAlphaComponent(color, 0x33)

    @JvmStatic
    fun setRippleColor(drawable: Drawable?, color: Int) {
        (drawable as? RippleDrawable)?.setColor(ColorStateList.valueOf(color))
    }

    @JvmStatic
    fun applyForegroundRipple(view: View, color: Int) {
        view.foreground = RippleDrawable(ColorStateList.valueOf(color), null, ColorDrawable(Color.WHITE))
    }

    /**
     * Sets the layout width and height of [view]. Each is a layout size (MATCH_PARENT,
     * WRAP_CONTENT, pixels) or a dimension resource id.
     */
    @JvmStatic
    fun setSize(view: View, width: Int, height: Int) {
        val params = view.layoutParams ?: return
        params.width = resolveSize(view, width)
        params.height = resolveSize(view, height)
        view.layoutParams = params
    }

    private fun resolveSize(view: View, value: Int): Int =
        if (value ushr 24 != 0 && value > 0) view.resources.getDimensionPixelSize(value) else value
}
