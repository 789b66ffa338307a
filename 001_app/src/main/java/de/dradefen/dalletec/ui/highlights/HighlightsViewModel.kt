/*
 * Loads the channel highlights and keeps them in a single RxState LiveData that the fragment
 * observes. getHighlightsData starts the first load lazily, refreshHighlights reloads with the
 * refresh flag set, and both go through getHighlights, which remembers the last successful page.
 */
package de.dradefen.dalletec.ui.highlights

import android.annotation.SuppressLint

import de.dradefen.dalletec.core.base.BaseARDViewModel
import de.dradefen.dalletec.core.rx.RxState
import de.dradefen.dalletec.core.rx.RxStateLiveData
import de.dradefen.dalletec.core.rx.RxStateMutableLiveData
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.usecase.channel.GetChannelHighlightsUseCase

import javax.inject.Inject

class HighlightsViewModel @Inject constructor(private val getHighlights: GetChannelHighlightsUseCase) : BaseARDViewModel() {

    private val highlightsData: RxStateMutableLiveData<Page<List<DelegateModel>>> = RxStateMutableLiveData()

    private var currentData: Page<List<DelegateModel>>? = null

    fun getHighlightsData(channel: String): RxStateLiveData<Page<List<DelegateModel>>> {
        // Only a call made while the LiveData is still empty starts a load; later callers get the
        // same LiveData with its latest state.
        if (highlightsData.isEmpty) {
            highlightsData.loading()

            getHighlights(channel, false)
        }

        return highlightsData
    }

    fun refreshHighlights(channel: String) {
        getHighlights(channel, true)
    }

    @SuppressLint("CheckResult")
    fun getHighlights(channel: String, refresh: Boolean) {
        highlightsData.loading()

        getHighlights(GetChannelHighlightsUseCase.Params(channel, true, true, refresh))
                .compose(transformResult())
                .subscribe({ data ->
                    if (data.state == RxState.State.SUCCESS) {
                        currentData = data.data
                        highlightsData.state = data
                    } else if (currentData != null) {
                        highlightsData.state = RxState.success(currentData!!)
                    } else {
                        highlightsData.state = data
                    }
                })
    }
}
