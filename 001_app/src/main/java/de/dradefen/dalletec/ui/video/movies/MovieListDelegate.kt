/*
 * Displays a titled section holding a nested RecyclerView of movie tiles, one per MovieList. Each
 * holder builds its own MovieDelegate and BaseListDelegateAdapter, wires the nested list through
 * RecyclerViewUtils and nestedScrollManager, and feeds the scroll state into that delegate's
 * scrolling flag. On bind it sets the title, hands the list's items to the adapter and then
 * restores the saved scroll position for the holder's scrollKey.
 */
package de.dradefen.dalletec.ui.video.movies

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.base.recyclerview.NestedListDelegate
import de.dradefen.dalletec.core.base.recyclerview.NestedListVH
import de.dradefen.dalletec.core.views.ARDNestedRecyclerView
import de.dradefen.dalletec.core.views.ARDTextView
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.video.MovieList
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.utils.recyclerview.RecyclerViewUtils

class MovieListDelegate(
    private val clickListener: MovieDelegate.MovieClickListener,
    private val mainViewModel: MainViewModel
) : NestedListDelegate<MovieList>(R.layout.movie_list) {

    override fun isForItem(item: DelegateModel) = item is MovieList

    override fun onCreateDelegateViewHolder(view: View) = VH(view)

    override fun getViewType() = R.layout.movies_adapter

    inner class VH(view: View) : NestedListVH<MovieList>(view) {

        /**
         * Each row owns its own delegate and adapter, so the scrolling flag set below affects only
         * the tiles of this row.
         */
        internal val movieDelegate = MovieDelegate(clickListener, mainViewModel)
        private val adapter = BaseListDelegateAdapter()
            .addDelegate(movieDelegate)

        init {
            RecyclerViewUtils.setupNestedRecyclerView(itemView.findViewById(R.id.movieRecyclerView))
            itemView.findViewById<ARDNestedRecyclerView>(R.id.movieRecyclerView).adapter = adapter
            nestedScrollManager.setup(
                itemView.findViewById(R.id.movieRecyclerView),
                this
            )
            itemView.findViewById<ARDNestedRecyclerView>(R.id.movieRecyclerView).addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Any state other than idle, such as dragging or settling, counts as
                        // scrolling, which turns on the tile attach and detach animations.
                        movieDelegate.scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                    }
                }
            )
        }

        override fun bind(item: MovieList) {
            super.bind(item)
            itemView.findViewById<ARDTextView>(R.id.sectionTitleTextView).text = item.title
            adapter.setItems(item.items, true)
            // Runs after setItems so the position saved under this row's scrollKey is applied to
            // the newly set items.
            nestedScrollManager.restoreScroll(
                itemView.findViewById<ARDNestedRecyclerView>(R.id.movieRecyclerView),
                scrollKey
            )
        }
    }
}
