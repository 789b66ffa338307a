package app.settings

import app.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import videohistory.PlayHistoryLocalSource
import javax.inject.Inject

/** The settings screen's actions that change stored data. */
@HiltViewModel
class SettingsViewModel @Inject constructor(private val playHistory: PlayHistoryLocalSource) : BaseViewModel() {

    /** Forgets how far every video was watched, so none shows as recently watched. */
    fun clearRecentVideos() = addDisposable(playHistory.clearAll().subscribe())
}
