package uikit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

/**
 * Fades [background] out while [recyclerView] scrolls up by the height of [appBar], so the page's
 * header picture gives way to the list; scrolling back to the top shows it fully again.
 */
fun attachScrollFade(recyclerView: RecyclerView, appBar: AppBarLayout, background: View) {
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val distance = appBar.height.coerceAtLeast(1)
            val scrolled = recyclerView.computeVerticalScrollOffset().coerceIn(0, distance)
            background.alpha = 1f - scrolled.toFloat() / distance
        }
    })
}
