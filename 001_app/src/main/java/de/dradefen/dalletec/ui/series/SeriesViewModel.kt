/*
 * Holds the state of a series screen. It loads series details page by page through the details use
 * case and collects the series entry and its related content in videoList. After each load it
 * publishes a copy of that list as a Page through seriesData. getSeriesData loads page 0 while
 * seriesData is empty, and loadMore loads the following pages as the list scrolls near its end. A
 * separate subscription copies the favorite state into seriesFavoriteState, which addFavorite
 * reads to flip it.
 */
package de.dradefen.dalletec.ui.series

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import de.fennevik.core.recyclerview.paging.RecyclerPager
import de.dradefen.dalletec.core.base.BaseARDViewModel
import de.dradefen.dalletec.core.rx.RxStateLiveData
import de.dradefen.dalletec.core.rx.RxStateMutableLiveData
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.series.SeriesDetailsModel
import de.dradefen.dalletec.domain.usecase.series.AddFavoriteSeriesUseCase
import de.dradefen.dalletec.domain.usecase.series.GetSeriesDetailsUseCase
import de.dradefen.dalletec.domain.usecase.series.ObserveSeriesFavoriteStateUseCase

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class SeriesViewModel @Inject constructor(
        private val getSeriesDetails: GetSeriesDetailsUseCase,
        private val addFavoriteSeries: AddFavoriteSeriesUseCase,
        private val observeFavoriteSeries: ObserveSeriesFavoriteStateUseCase
) : BaseARDViewModel() {

    private val seriesData = RxStateMutableLiveData<Page<SeriesDetailsModel>>()
    private val seriesFavoriteState = MutableLiveData<Boolean>()
    private val videoList = arrayListOf<DelegateModel>()
    /**
     * Distance from the list end that starts the next load: with 20 items, a last visible position
     * above 14 calls for another page.
     */
    private val loadOffset = 6
    private var currentPage = 0
    /**
     * Set once a page returns no related content, which stops any further loadMore requests.
     */
    private var reachedLimit = false
    /**
     * Ensures a single favorite subscription, bound to the first seriesId passed in.
     */
    private var subscribedState = false
    private var disposable: Disposable? = null

    init {
        // Gives addFavorite's non-null read a value before the first emission arrives.
        seriesFavoriteState.value = false
    }

    @SuppressLint("CheckResult")
    fun getSeriesFavoriteState(seriesId: String): LiveData<Boolean> {
        if (!subscribedState) {
            disposable = observeFavoriteSeries(seriesId)
                    .subscribe {
                        // postValue accepts emissions from any thread.
                        seriesFavoriteState.postValue(it)
                    }
            subscribedState = true
        }
        return seriesFavoriteState
    }

    @SuppressLint("CheckResult")
    fun getSeriesData(seriesId: String): RxStateLiveData<Page<SeriesDetailsModel>> {
        if (seriesData.isEmpty) {
            seriesData.loading()
            getSeriesDetails(GetSeriesDetailsUseCase.Params(seriesId, 0)).map {
                // The series itself becomes the first list item, and related content follows it.
                videoList.add(it.data.series)
                videoList.addAll(it.data.relatedContent)
                // A copy, so later appends don't alter a list that has already been published.
                Page(it.pageType, SeriesDetailsModel(it.data.series, ArrayList(videoList)), it.tracking)
            }.compose(transformSingleResult()).subscribe {
                seriesData.setState(it)
            }
        }
        return seriesData
    }

    @SuppressLint("CheckResult")
    fun loadMore(seriesId: String, page: RecyclerPager.Page) {
        if (page.lastVisiblePosition > videoList.size - loadOffset && !seriesData.isLoading && !reachedLimit) {
            seriesData.loading()
            getSeriesDetails(GetSeriesDetailsUseCase.Params(seriesId, currentPage + 1))
                    .map {
                        reachedLimit = it.data.relatedContent.isEmpty()
                        videoList.addAll(it.data.relatedContent)
                        Page(it.pageType, SeriesDetailsModel(it.data.series, ArrayList(videoList)), it.tracking)
                    }.compose(transformSingleResult()).subscribe {
                        if (it.isSuccess) {
                            // The counter advances only on success, so a failed page is requested
                            // again under the same number.
                            currentPage++
                        }
                        seriesData.setState(it)
                    }
        }
    }

    fun addFavorite(seriesId: String) {
        // Sends the inverse of the current state, so each call flips the favorite.
        addFavoriteSeries(AddFavoriteSeriesUseCase.Params(!seriesFavoriteState.value!!, seriesId))
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
