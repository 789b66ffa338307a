/*
 * Loads more pages of alphabet letter sections one section at a time. The owner calls setSections
 * and setLoadCallback, then calls loadMore with a widget id when it wants more items. Fetching
 * goes through the callback, which also hears when the list changes.
 */
package app.sections

import alphabet.AlphabetLetterSectionModel
import app.auth2.AuthProvider
import app.rxstate.RxState
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class PagedSectionLoader @Inject constructor(
        private val authProvider: AuthProvider
) {
    /**
     * Must be set before the first loadMore that passes canLoadMore. Otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadCallback: LoadCallback

    private var sections: MutableList<AlphabetLetterSectionModel> = mutableListOf()

    /**
     * Widget ids with a request in flight, so a section never runs two page loads at once.
     */
    private val loadingIds = mutableSetOf<String>()

    private fun findSection(widgetId: String): AlphabetLetterSectionModel? {
        return sections.find { item -> item.widgetId == widgetId }
    }

    private fun loadSection(widgetId: String) {
        val section = findSection(widgetId) ?: return
        setLoading(widgetId, true)
        // Requests the next page after the stored one. If the section holds page 2, page 3 is
        // requested with the same page size and the current login state.
        loadCallback.requestSection(
                widgetId,
                section.pageNumber + 1,
                section.pageSize,
                authProvider.isLoggedIn).doOnSuccess { state ->
                    if (state.isSuccess) {
                        // The loaded page is appended to the section, which is put back at its position in the list
                        val index = sections.indexOf(section).takeIf { it >= 0 } ?: sections.size
                        // The section data class is replaced by a copy because it is not changed
                        // in place. If it was no longer in the list, indexOf gives -1 and the copy
                        // goes at the end.
                        sections.remove(section)
                        sections.add(
                                index,
                                section.copy(
                                        videos = section.videos + state.data!!.videos,
                                        pageNumber = state.data!!.pageNumber
                                )
                        )
                        loadCallback.onSectionsChanged()
                    }
                }.subscribe {
                    // Runs on every successful emission, whether or not the state is a success, so
                    // a failed state still clears the loading flag.
                    setLoading(widgetId, false)
                }
    }

    private fun setLoading(widgetId: String, loading: Boolean) {
        if (loading) {
            loadingIds.add(widgetId)
        } else {
            loadingIds.remove(widgetId)
        }
    }

    /**
     * Example: with pageSize 20, totalVideos 50 and 20 videos loaded, more can be loaded. With
     * totalVideos 15 nothing more is ever loaded, because everything fits on one page.
     */
    private fun canLoadMore(widgetId: String): Boolean {
        val section = findSection(widgetId) ?: return false
        return !loadingIds.contains(widgetId)
                && section.videos.size < section.totalVideos
                && section.totalVideos > section.pageSize
    }

    fun getSections(): List<AlphabetLetterSectionModel> {
        // Returns the live list, which later loads replace entries in.
        return sections
    }

    fun loadMore(widgetId: String) {
        if (canLoadMore(widgetId)) {
            loadSection(widgetId)
        }
    }

    /**
     * Copies the list, so later page loads never change the caller's list.
     */
    fun setSections(sections: MutableList<AlphabetLetterSectionModel>) {
        this.sections = sections.toMutableList()
    }

    fun setLoadCallback(loadCallBack: LoadCallback) {
        this.loadCallback = loadCallBack
    }

    interface LoadCallback {

        fun onSectionsChanged()

        fun requestSection(
                widgetName: String,
                pageNumber: Int,
                pageSize: Int,
                isLoggedIn: Boolean
        ): Single<RxState<AlphabetLetterSectionModel>>
    }
}
