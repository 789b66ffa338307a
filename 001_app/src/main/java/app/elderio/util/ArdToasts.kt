/*
 * Builds and shows a short custom toast from a ToastMessage. It tints the inflated toast layout
 * with theme colors and hides the title or icon view when that part is missing. The light flag
 * picks the palette and the strong flag picks a darkest or tertiary background; for example,
 * isLight false and strong false gives DarkColorLightest text on DarkColorTertiaryDark. Each call
 * cancels the toast held in lastToast before showing and storing its own.
 */
package app.elderio.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import de.briritra.elderio.lib.IdResourceIds
import de.briritra.elderio.lib.LayoutResourceIds
import de.briritra.elderio.lib.Logger2
import theme.EldeRioColors

private var lastToast: Toast? by weakReferenceDelegate()

fun show(context: Context, toast: ToastMessage, isLight: Boolean, strong: Boolean) {
    // A message needs a title or an icon. With neither, nothing is shown and the previous toast
    // stays up.
    if (toast.icon.isNullOrBlank() && toast.title.isNullOrBlank()) {
        Logger2.verbose("[Utils]", "invalid toast supplied, skipping")
        return
    }

    val foregroundColor = if (isLight) EldeRioColors.LightColorLightest else EldeRioColors.DarkColorLightest
    val backgroundColor = if (strong) {
        if (isLight) EldeRioColors.LightColorDarkest else EldeRioColors.DarkColorDarkest
    } else {
        if (isLight) EldeRioColors.LightColorTertiary else EldeRioColors.DarkColorTertiaryDark
    }

    val colorResolvedBackground = backgroundColor.resolveFromContext(context)
    val colorResolvedForeground = foregroundColor.resolveFromContext(context)

    val inflater = LayoutInflater.from(context)
    val toastView = inflater.inflate(LayoutResourceIds.toast, null)

    // SRC_ATOP paints the color only where the background drawable already has pixels, so the
    // drawable keeps its shape.
    toastView.background.setColorFilter(
        PorterDuffColorFilter(colorResolvedBackground, PorterDuff.Mode.SRC_ATOP),
    )

    val toastText = toastView.findViewById<TextView>(IdResourceIds.toastText)
    if (!toast.title.isNullOrBlank()) {
        toastText.text = toast.title
        toastText.setTextColor(colorResolvedForeground)
    } else {
        toastText.visibility = View.GONE
    }

    val toastIcon = toastView.findViewById<ImageView>(IdResourceIds.toastIcon)

    // The icon is looked up by name as drawable "elderio_icon_<icon>". A result of 0 means the
    // name was blank or not found, and the icon view is then hidden.
    val toastIconResId = if (!toast.icon.isNullOrBlank()) {
        context.resources.getIdentifier(
            "elderio_icon_${toast.icon}",
            "drawable",
            context.packageName,
        )
    } else {
        0
    }
    if (toastIconResId == 0) {
        toastIcon.visibility = View.GONE
    } else {
        toastIcon.setColorFilter(PorterDuffColorFilter(colorResolvedForeground, PorterDuff.Mode.SRC_ATOP))
        toastIcon.setImageResource(toastIconResId)
    }

    // Cancelling first keeps a rapid series of toasts from queueing behind one another.
    lastToast?.cancel()

    lastToast = Toast(context).apply {
        setView(toastView)
        setDuration(Toast.LENGTH_SHORT)
        show()
    }
}
