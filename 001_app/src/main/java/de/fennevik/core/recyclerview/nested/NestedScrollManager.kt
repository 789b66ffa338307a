/*
 * Keeps running scroll offsets per string key so that a RecyclerView reused for several keys can
 * return to the offset it last had for a key. setup attaches a listener that, on every scroll,
 * asks the provider for the current key and adds dx and dy to that key's totals. restoreScroll
 * later rewinds the view to position 0 and, once layout has run, scrolls by the stored total along
 * the layout manager's orientation.
 */
package de.fennevik.core.recyclerview.nested

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NestedScrollManager {
    /**
     * Summed horizontal pixels per key; entries are only ever added to, never cleared.
     */
    private val sectionsDx = mutableMapOf<String, Int>()
    private val sectionsDy = mutableMapOf<String, Int>()
    private val sectionPositions = mutableMapOf<String, Int>()

    fun setup(recyclerView: RecyclerView, provider: ScrollKeyProvider) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(nestedRecyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(nestedRecyclerView, dx, dy)

                // A null key means the scroll is not recorded at all.
                provider.getScrollKey()?.let {
                    onRecyclerViewScrolled(dx, dy, it)
                }
            }
        })
    }

    private fun onRecyclerViewScrolled(dx: Int, section: String, position: Int) {
        val lastHorizontalOffset = sectionsDx[section] ?: 0
        if (lastHorizontalOffset != dx) {
            sectionPositions[section] = position
            sectionsDx[section] = lastHorizontalOffset + dx
        }
    }

    /**
     * Only non-zero axes are written, so a key scrolled purely horizontally has no vertical entry
     * and restores with 0; dx 30 then -10 gives a stored 20.
     */
    private fun onRecyclerViewScrolled(dx: Int, dy: Int, section: String) {
        if (dx != 0) {
            val lastHorizontalOffset = sectionsDx[section] ?: 0
            sectionsDx[section] = lastHorizontalOffset + dx
        }

        if (dy != 0) {
            val lastVerticalOffset = sectionsDy[section] ?: 0
            sectionsDy[section] = lastVerticalOffset + dy
        }
    }

    fun restoreScroll(recyclerView: RecyclerView, key: String?) {
        if (key == null) {
            return
        }

        // Rewinding first lets the stored total act as an absolute offset; the post defers the
        // scrollBy until after the pending layout pass.
        recyclerView.scrollToPosition(0)
        recyclerView.post {
            val layoutManager = recyclerView.layoutManager

            // Other layout managers are left at position 0.
            if (layoutManager !is LinearLayoutManager) {
                return@post
            }

            when (layoutManager.orientation) {
                RecyclerView.HORIZONTAL -> recyclerView.scrollBy(sectionsDx[key] ?: 0, 0)
                else -> recyclerView.scrollBy(0, sectionsDy[key] ?: 0)
            }
        }
    }

    /**
     * Supplies the key under which each scroll is recorded, or null to skip recording.
     */
    interface ScrollKeyProvider {
        fun getScrollKey(): String?
    }
}
