/*
 * Applies the same half-speed parallax and 0.2-floored fade as the app-bar callback, using the
 * bar's last offset minus the distance scrolled since that offset was set.
 */
package res

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ScrollFadeListener(private val background: View) : RecyclerView.OnScrollListener() {
    var baseOffset = 0
    var scrolledDistance = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrolledDistance += dy
        if (background.measuredHeight == 0) return

        val offset = (baseOffset - scrolledDistance).toFloat()
        background.translationY = 0.5f * offset
        background.alpha = maxOf(0.2f, (offset / background.measuredHeight) + 1.0f)
    }
}
