/*
 * Loads a compilation page by page and exposes the growing item list through one paging-state
 * LiveData. loadFirstPage fetches page 0, stores the channel and resets the accumulated items.
 * loadNextPage then requests pageIndex + 1 with that stored channel, or "ard" if no first load has
 * run, and appends each page's items until an empty page arrives. Both methods share items,
 * pageIndex, lastPageReached and the single loadSubscription field. The raw data of each
 * first-page response is also posted to getPages.
 */
package app.compilation.detail

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ard.model.Page
import app.compilation.CompilationPageLoader
import app.compilation.CompilationPageLoader.CompilationPageParams
import app.rxstate.RxState
import app.rxstate.StateLiveData
import app.rxstate.StateLiveData2
import app.model2.CompilationDetailModel
import ui.recycler.paging.PageProgress
import app.ui.base.BaseViewModel
import io.reactivex.rxjava3.disposables.Disposable

@HiltViewModel
class DetailPagingViewModel @Inject constructor(
    private val getCompilation: CompilationPageLoader
) : BaseViewModel() {

    private var pageIndex = 0
    private var lastPageReached = false
    private var loadSubscription: Disposable? = null
    private val pagingState = StateLiveData2<Page>()
    private val prefetchThreshold = 6
    private val items: ArrayList<Any?> = ArrayList()
    private val pageData = MutableLiveData<Any>()
    private var channelId: String = "ard"

    fun loadFirstPage(compilationId: String, channelId: String): StateLiveData<Page> {
        // No new first load starts while pagingState reports an error; the existing state is
        // returned as is.
        if (pagingState.hasNoError()) {
            pagingState.resetState()
            this.channelId = channelId

            loadSubscription = getCompilation.loadPage(
                CompilationPageParams(
                    compilationId = compilationId,
                    pageIndex = 0,
                    channelId = channelId
                )
            )
                .doOnSuccess { detailPage ->
                    pageData.postValue(detailPage.data)
                }
                .map { detailPage ->
                    val model = detailPage.data as CompilationDetailModel
                    // The reset runs inside map, so it happens when the first page's response
                    // arrives rather than when the request is made.
                    items.clear()
                    pageIndex = 0
                    lastPageReached = false
                    if (model.items.isNotEmpty()) {
                        // Earlier items are cleared above, so each call starts from the first page.
                        items.addAll(model.items)
                    }

                    Page(
                        pageType = detailPage.pageType,
                        data = items.toList(),
                        title = detailPage.title,
                        description = detailPage.description,
                        images = detailPage.images,
                        tracking = detailPage.tracking,
                        trackingPiano = detailPage.trackingPiano,
                        isChildContent = model.childContent,
                    )
                }
                .compose(singleTransformer())
                .subscribe { result -> pagingState.postState(result) }
        }
        return pagingState
    }

    fun getPages(): LiveData<Any> {
        return pageData
    }

    fun loadNextPage(compilationId: String, page: PageProgress) {
        // With prefetchThreshold 6 and 20 items, position 15 or higher triggers a load, because 15
        // > 14. No load starts while one is running or after an empty page.
        if (page.position > (items.size - prefetchThreshold) && !pagingState.isLoading() && !lastPageReached) {
            pagingState.setState(RxState.loading())

            loadSubscription = getCompilation.loadPage(
                CompilationPageParams(
                    compilationId = compilationId,
                    pageIndex = pageIndex + 1,
                    channelId = channelId
                )
            )
                .map { detailPage ->
                    val model = detailPage.data as CompilationDetailModel
                    // An empty page marks the end, so later calls load nothing until loadFirstPage
                    // resets the flag.
                    lastPageReached = model.items.isEmpty()
                    items.addAll(model.items)

                    // The Page gets a copy of items, so later appends don't change a list that was
                    // already delivered.
                    Page(
                        pageType = detailPage.pageType,
                        data = ArrayList(items),
                        title = detailPage.title,
                        description = detailPage.description,
                        images = detailPage.images,
                        tracking = detailPage.tracking,
                        trackingPiano = detailPage.trackingPiano,
                        isChildContent = model.childContent,
                    )
                }
                .compose(singleTransformer())
                .subscribe { result ->
                    if (result.isSuccess) {
                        // pageIndex advances only on success, so a failed page is requested again
                        // with the same index on the next scroll.
                        pageIndex++
                    }
                    pagingState.postState(result)
                }
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Stops the load currently held in loadSubscription when the ViewModel is cleared.
        loadSubscription?.dispose()
    }

}
