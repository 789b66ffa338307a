/*
 * Couples a header background's parallax and fade to both RecyclerView scrolling and AppBarLayout
 * collapse. The two share one ScrollFadeListener, whose base offset and scrolled distance the
 * app-bar callback resets on every real offset change.
 */
package res

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

fun RecyclerView.bindScrollFade(
    appBarLayout: AppBarLayout,
    background: View
) {
    val scrollListener = ScrollFadeListener(background)
    addOnScrollListener(scrollListener)
    observeAppBarOffset(appBarLayout, background, scrollListener)
}

private fun observeAppBarOffset(
    appBarLayout: AppBarLayout,
    background: View,
    scrollListener: ScrollFadeListener
) {
    appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
        private var lastOffset = 0

        override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
            // Skipping repeated offsets keeps the scroll listener's accumulated distance from
            // being reset when the bar did not move.
            if (lastOffset == verticalOffset) return

            lastOffset = verticalOffset
            scrollListener.baseOffset = verticalOffset
            scrollListener.scrolledDistance = 0

            if (background.measuredHeight == 0) return

            // The background moves at half the bar's speed and fades with it: for a 400 px
            // background, offset -200 gives alpha 0.5, and from -320 down alpha stays at the 0.2
            // floor.
            background.translationY = 0.5f * verticalOffset.toFloat()

            val totalScroll = background.measuredHeight.toFloat()
            background.alpha = maxOf(
                0.2f, (verticalOffset.toFloat() / totalScroll) + 1.0f
            )
        }
    })
}

fun RecyclerView.clearItemDecorations() {
    // Index 0 is removed again and again because the count shrinks after each removal.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}
