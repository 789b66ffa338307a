/*
 * Loads a compilation page by page and exposes the growing item list as one search-state stream.
 * The first response also supplies the compilation's detail page. loadCompilation must run first:
 * it fetches page 0 and stores the channel id that loadNextPage reuses. Both paths append to the
 * shared items list and emit a fresh copy of it.
 */
package de.dradefen.dalletec.ui.compilations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import content.Resource
import detail.DetailPage
import items.ListItem
import ff.d_2
import base.BaseViewModel
import state.SearchState
import state.SearchStateSource
import state.SearchStateStream
import paging.PageInfo
import compilation.GetCompilationUseCase

class CompilationViewModel(
    private val getCompilation: GetCompilationUseCase
) : BaseViewModel() {

    private val compilationPages = SearchStateSource<Resource<List<ListItem>>>()
    private val detailPageData = MutableLiveData<DetailPage>()
    val detailPage: LiveData<DetailPage>
        get() = detailPageData

    private var disposable: d_2? = null

    /**
     * Index of the last successfully loaded page; page 0 comes from loadCompilation.
     */
    private var currentPage = 0
    private var reachedEnd = false
    /**
     * The next page loads once the given position is within this many items of the end.
     */
    private val prefetchThreshold = 6
    private val items = ArrayList<ListItem>()
    private var channelId = "ard"

    fun loadCompilation(compilationId: String, channelId: String): SearchStateStream<Resource<List<ListItem>>> {
        if (compilationPages.isIdle) {
            compilationPages.showLoading()
            this.channelId = channelId
            disposable = getCompilation.execute(GetCompilationUseCase.Params(compilationId, 0, channelId))
                .h {
                    detailPageData.postValue(it.data)
                }
                .map {
                    if (it.data.items.isNotEmpty()) {
                        items.addAll(it.data.items)
                    }
                    // ArrayList(items) gives each emission a snapshot, so later appends do not
                    // change a list that was already posted.
                    Resource(it.status, ArrayList(items), "", "", null, it.error, it.exception)
                }
                .d(workScheduler())
                .subscribe { compilationPages.postValue(it) }
        }
        return compilationPages
    }

    fun loadNextPage(compilationId: String, page: PageInfo) {
        // With 20 items loaded, position 15 exceeds 14 and triggers a load, while position 14 does
        // not.
        if (page.position > items.size - prefetchThreshold
            && !compilationPages.isLoading
            && !reachedEnd
        ) {
            compilationPages.value = SearchState.loading()
            disposable = getCompilation.execute(
                GetCompilationUseCase.Params(
                    compilationId,
                    currentPage + 1,
                    channelId
                )
            )
                .map {
                    // An empty page marks the end and blocks further loads.
                    reachedEnd = it.data.items.isEmpty()
                    items.addAll(it.data.items)
                    Resource(
                        status = it.status,
                        data = ArrayList(items),
                        channelId = "",
                        searchId = "",
                        searchSource = null,
                        error = it.error,
                        exception = it.exception,
                        morePages = it.data.hasMore
                    )
                }
                .d(workScheduler())
                .subscribe {
                    // currentPage advances only on success, so a failed page is requested again
                    // with the same number on the next qualifying call.
                    if (it.isSuccess) currentPage++
                    compilationPages.postValue(it)
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
