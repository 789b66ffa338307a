/*
 * Loads legal content from LegalRepository and publishes each emitted ViewState to loadState, a
 * read-only view of the mutable state; each subscription is handed to addDisposable.
 */
package info.navigation

import app.data.LegalRepository
import app.data.LegalRepository.LegalType
import app.rxstate.StateLiveData
import app.rxstate.StateLiveData2
import app.rxstate.ViewState
import app.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class InfoViewModel @Inject constructor(private val getInfo: LegalRepository) : BaseViewModel() {

    private val _loadState = StateLiveData2<ViewState>()

    val loadState: StateLiveData<ViewState> get() = _loadState

    fun loadInfo(type: LegalType) {
        // Loading proceeds only while no error is held, so after an error has been posted, further
        // calls here do nothing.
        if(_loadState.hasNoError()) {
            _loadState.resetState()

            val mutableDisposable =
                getInfo
                    .loadContent(type)
                    .compose(singleTransformer())
                    .subscribe { state -> _loadState.postState(state) }

            addDisposable(mutableDisposable)
        }
    }

}
