/*
 * View model for the alphabet screen, built on AlphabetPresenterBase with the channel page use
 * case, the paged section loader and the schedulers. It registers itself as the loader's load
 * callback when constructed.
 */
package app.alphabet

import app.ard.model.Channel
import app.paging.ChannelPageUseCase
import app.sections.PagedSectionLoader
import app.ui.base.SchedulerProvider
import de.dradefen.dalletec.views.scroll.FastRecyclerViewScroller
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AlphabetViewModel @Inject constructor(getSeries: ChannelPageUseCase,
                        alphabetPageLoader: PagedSectionLoader,
                        schedulers: SchedulerProvider
) :
    AlphabetPresenterBase(getSeries, alphabetPageLoader, schedulers),
    PagedSectionLoader.LoadCallback, FastRecyclerViewScroller.ScrollListener {
    init {
        alphabetPageLoader.setLoadCallback(this)
    }

    fun selectChannel(channel: Channel) {
        // Replaces only the institution in the current search state and keeps the other fields.
        setSearchState(getSearchState().copy(institutionId = channel))
    }

}
