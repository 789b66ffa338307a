/*
 * Loads a typed list of info items through GetInfoUseCase and exposes it as a search-state stream.
 * A load starts only while the state is idle, so calls during or after a load are ignored.
 */
package de.dradefen.dalletec.ui.settings

import listitem.ListItem
import viewmodel.BaseViewModel
import info.GetInfoUseCase
import state.SearchStateSource
import state.SearchStateStream

class InfoViewModel(private val getInfo: GetInfoUseCase) : BaseViewModel() {

    private val infoState = SearchStateSource<List<ListItem>>()

    fun getInfoState(): SearchStateStream<List<ListItem>> = infoState

    fun loadInfo(type: GetInfoUseCase.Type) {
        if (infoState.isIdle()) {
            infoState.markLoading()
            addDisposable(
                getInfo.execute(type)
                    .observeOn(uiScheduler)
                    .subscribe(infoState::postValue)
            )
        }
    }
}
