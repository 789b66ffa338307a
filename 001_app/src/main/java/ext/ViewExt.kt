package ext

import android.content.Context
import android.view.View
import de.dradefen.dalletec.R

/** [dp] in pixels at the screen density of [context]. */
fun dpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density

/** True on tablet layouts (the is_tablet flag of the resources). */
val View.isTablet: Boolean get() = resources.getBoolean(R.bool.is_tablet)
