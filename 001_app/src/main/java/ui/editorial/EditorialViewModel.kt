/*
 * Loads one editorial page of teasers, filters it, and publishes it through observable state for
 * the screen. The selection (channel, page, personalization) is set with select or onItemSelected,
 * and reading resultState or calling refresh starts a load through reloadPage. Each load cancels
 * the previous one, posts a loading state, then filters teasers by hidden-preferences and login
 * visibility. The last successful page is cached in page; removeWidget edits that cache, and later
 * non-success states are replaced by it, so the screen keeps showing content.
 */
package ui.editorial

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ard.model.Page
import app.auth2.AuthProvider
import app.filter.ContentFilter
import app.model.content.TeaserTrackingBase
import app.model2.PageModel
import app.rxstate.RxState
import app.rxstate.RxState.RxStateKind
import app.rxstate.StateLiveData
import app.rxstate.StateLiveData2
import app.settings2.AppPreferences
import app.ui.base.BaseViewModel
import app.widgets.TeaserRepository

@HiltViewModel
class EditorialViewModel @Inject constructor(
    private val getEditorialPage: TeaserRepository,
    private val appPreferences: AppPreferences,
    private val authProvider: AuthProvider
) : BaseViewModel() {

    private var channelId = ""
    private var pageId = ""
    private var isPersonalized = false
    /**
     * Published page state; postState is used throughout, so updates can come from any thread.
     */
    private val results = StateLiveData2<Page>()
    private val pageIdLiveData = MutableLiveData<String>()
    /**
     * Last successful, filtered page, possibly trimmed by removeWidget; null until a load succeeds
     * or after a new page is selected.
     */
    private var page: Page? = null
    /**
     * Disposes the most recent load, so a slower older load cannot post over a newer one.
     */
    private var cancelLoad: (() -> Unit)? = null

    fun getChannelId() = channelId

    /**
     * Each read starts a new load unless the current state reports an error; after an error only
     * refresh retries.
     */
    val resultState: StateLiveData<Page>
        get() {
            if (results.hasNoError()) {
                reloadPage()
            }
            return results
        }

    /**
     * Requires page to be non-null; wraps a copy of the cached page holding the given teasers.
     */
    private fun toResult(newItems: List<TeaserTrackingBase>) =
        RxState.success(page!!.copy(data = ArrayList(newItems)))

    fun refresh() = reloadPage()

    fun getPageIdLiveData(): LiveData<String> = pageIdLiveData

    private fun reloadPage() {
        cancelLoad?.invoke()
        results.postState(RxState.loading())
        addDisposable(
            getEditorialPage
                .load(TeaserRepository.Params(channelId, pageId, true, isPersonalized))
                .map {
                    val isLoggedIn = authProvider.isLoggedIn()
                    it.copy(
                        data = with(ContentFilter) {
                            it.teasers.excludeHidden(
                                appPreferences
                            ).filterByVisibility(
                                isLoggedIn
                            )
                        }
                    )
                }
                .toObservable()
                .compose(flowTransformer())
                .subscribe {
                    // A non-success state, such as loading or error, is hidden behind the cached
                    // page when one exists.
                    when {
                        it.state == RxStateKind.SUCCESS -> {
                            page = it.data
                            results.postState(toResult(page!!.teasers))
                        }

                        page != null -> results.postState(toResult(page!!.teasers))
                        else -> results.postState(it)
                    }
                }.also { cancelLoad = it::dispose }
        )
    }

    /** The page's teaser list (a loaded page's data). */
    @Suppress("UNCHECKED_CAST")
    private val Page.teasers: List<TeaserTrackingBase>
        get() = data as List<TeaserTrackingBase>

    private fun hasTrackingLabel(widgetId: String, item: TeaserTrackingBase) =
        item.trackingLabel == widgetId

    /**
     * Drops every teaser whose tracking label equals widgetId, e.g. labels [a, b, a] with widgetId
     * a leave [b]; does nothing before a page is cached.
     */
    fun removeWidget(widgetId: String) {
        val currentPage = page ?: return
        val oldItems = ArrayList(currentPage.teasers)
        oldItems.removeAll { hasTrackingLabel(widgetId, it) }
        val newItems = page!!.copy(data = oldItems.toList())
        page = newItems
        results.postState(toResult(newItems.teasers))
    }

    /**
     * postValue delivers the page id to observers asynchronously on the main thread.
     */
    private fun updateSelection(pageId: String, channelId: String, isPersonalized: Boolean) {
        pageIdLiveData.postValue(pageId)
        this.pageId = pageId
        this.channelId = channelId
        this.isPersonalized = isPersonalized
    }

    fun onItemSelected(item: PageModel) {
        // Re-selecting the current page keeps its content and skips reloading.
        if (item.identifier == pageId) {
            return
        }
        updateSelection(item.identifier, item.channelId, item.isPersonalized)
        // Clearing the cache stops the old page's teasers from masking the new page's loading or
        // error states.
        page = null
        reloadPage()
    }

    /**
     * Only stores the selection; no load starts until resultState is read or refresh is called.
     */
    fun select(channelId: String, pageId: String, isPersonalized: Boolean) {
        updateSelection(pageId, channelId, isPersonalized)
    }

}
