/*
 * Loads and caches the guide per TV day and publishes the selected day's page as RxState LiveData.
 * Pages live in guides keyed by day. changeDate serves a cached day at once and otherwise calls
 * loadGuideData, while a separate stream keeps today's entry current. Both paths turn the use
 * case's map of GuideModel into GuideList rows with mapGuide and drop results equal to what is
 * cached. Only the day still selected is published, and construction starts both the today stream
 * and the first load.
 */
package de.dradefen.dalletec.ui.guide

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData

import de.dradefen.dalletec.core.base.BaseARDViewModel
import de.dradefen.dalletec.core.rx.RxState
import de.dradefen.dalletec.core.rx.RxStateLiveData
import de.dradefen.dalletec.core.rx.RxStateMutableLiveData
import de.dradefen.dalletec.domain.rules.DateRules
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.guide.GuideList
import de.dradefen.dalletec.domain.uimodels.guide.GuideModel
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.usecase.guide.GetGuideUseCase

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class GuideViewModel @Inject constructor(private val getGuide: GetGuideUseCase) : BaseARDViewModel() {

    private var todayDisposable: Disposable? = null
    private val currentGuideData: RxStateMutableLiveData<Page<List<DelegateModel>>> = RxStateMutableLiveData()
    /**
     * Cache of mapped pages keyed by day; nothing in this class removes entries.
     */
    private val guides: MutableMap<Long, Page<List<DelegateModel>>> = LinkedHashMap()
    private var currentDate: Long = DateRules.getCurrentTvDay(System.currentTimeMillis())
    /**
     * Both start as the same TV day, so the first loadGuideData in init fetches today.
     */
    private var todayDate: Long = DateRules.getCurrentTvDay(System.currentTimeMillis())
    private val refreshingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    init {
        observeTodaysGuide()
        loadGuideData()
    }

    fun getGuideData(): RxStateLiveData<Page<List<DelegateModel>>> = currentGuideData

    fun getRefreshState() = refreshingLiveData

    fun changeDate(date: Long) {
        // Selecting the day already shown neither reloads nor republishes.
        if (currentDate == date) return
        currentDate = date
        val data = guides[currentDate]
        // A cached day is published straight as success with no loading state; otherwise
        // loadGuideData shows loading and fetches.
        data?.let {
            currentGuideData.setState(RxState.success(it))
        } ?: loadGuideData()
    }

    fun updateToday() {
        // The old today subscription is disposed first, so two streams don't both write today's
        // entry. observeTodaysGuide then recomputes todayDate, which matters once the TV day has
        // moved on.
        todayDisposable?.dispose()
        observeTodaysGuide()
    }

    @SuppressLint("CheckResult")
    private fun observeTodaysGuide() {
        todayDate = DateRules.getCurrentTvDay(System.currentTimeMillis())
        val params = GetGuideUseCase.Params("ard", todayDate, isToday = true)
        todayDisposable = getGuide(params)
                .flatMap {
                    // Empty pages and pages equal to the cached today entry emit nothing, so
                    // unchanged updates are not republished. mapGuide runs here and again in map.
                    if (it.data.isEmpty() || mapGuide(it).data == guides[todayDate]?.data) return@flatMap Observable.empty<Page<List<DelegateModel>>>()
                    else return@flatMap Observable.just(it)
                }
                .map {
                    val data = mapGuide(it)
                    // params.date holds the todayDate captured at subscription, so the page is
                    // stored under that day even if todayDate changes later.
                    guides[params.date] = data
                    return@map data
                }
                .compose(transformResult())
                .subscribe {
                    // The page is only published while the user views today; otherwise it just
                    // fills the cache for a later changeDate.
                    if (currentDate == todayDate) {
                        currentGuideData.setState(it)
                    }
                }
    }

    @SuppressLint("CheckResult")
    fun loadGuideData() {
        // Days already cached are not fetched again, so a retry loads only when the current day
        // has no entry.
        if (guides[currentDate] == null) {
            currentGuideData.loading()
            val params = GetGuideUseCase.Params("ard", currentDate, isToday = false)
            getGuide(params)
                    .flatMap {
                        val page = mapGuide(it)
                        // A page equal to the cached one is dropped; any other page is cached and
                        // paired with its date.
                        if (page.data == guides[params.date]?.data) return@flatMap Observable.empty<Pair<Long, Page<List<DelegateModel>>>>()
                        guides[params.date] = page
                        return@flatMap Observable.just(Pair(params.date, page))
                    }
                    .filter {
                        // A page for a day no longer selected stays cached but is dropped here,
                        // before transformResult.
                        it.first == currentDate
                    }
                    .map { it.second }
                    .compose(transformResult())
                    .subscribe {
                        // Results, errors included, for a day the user has since left are not published.
                        if (params.date == currentDate) {
                            currentGuideData.setState(it)
                        }
                    }
        }
    }

    @SuppressLint("CheckResult")
    fun refreshGuide() {
        // Set synchronously so the fragment marks itself busy at once, and reset with postValue on
        // each emitted result. The refreshed data itself is neither cached in guides nor published
        // here.
        refreshingLiveData.value = true
        getGuide(GetGuideUseCase.Params("ard", todayDate, isRefresh = true))
                .compose(transformResult())
                .subscribe {
                    refreshingLiveData.postValue(false)
                }
    }

    /**
     * Builds one GuideList per map key in the map's iteration order, taking each entry's date and
     * items. For example, two keys give two rows, and an empty map gives an empty EPG page that
     * still carries the original tracking.
     */
    private fun mapGuide(page: Page<Map<String, GuideModel>>): Page<List<DelegateModel>> {
        val keys = page.data.keys
        val items = arrayListOf<DelegateModel>()
        if (keys.isNotEmpty()) {
            keys.forEach { key ->
                val listDate = page.data[key]!!.date
                items.add(GuideList(key, listDate, page.data[key]!!.items))
            }
        }
        return Page(Page.PageType.EPG, items, page.tracking)
    }

}
