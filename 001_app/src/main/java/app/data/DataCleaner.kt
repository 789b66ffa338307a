package app.data

import app.data3.DatabaseCleaner
import app.data.series.SeriesLocalDataSource
import app.page.PageLocalSource
import playlist.LocalSource
import repository.WidgetStore
import app.settings2.AppPreferences
import videohistory.PlayHistoryLocalSource

class DataCleaner(
    private val dataPurger: DatabaseCleaner,
    private val pageLocalSource: PageLocalSource,
    private val watchlistDataSource: LocalSource,
    private val progressDataSource: PlayHistoryLocalSource,
    private val seriesLocalDataSource: SeriesLocalDataSource,
    private val recommendationsLocalSource: WidgetStore,
    private val globalAppPreferences: AppPreferences,
) {
    data class Params(val data: CleanType)

    enum class CleanType {
        ALL, INVALID, LOGOUT
    }

    /**
     * ALL wipes the whole database. INVALID clears only expired teasers from the cached pages.
     * LOGOUT leaves pages in place and removes per-user data.
     */
    fun clean(params: Params) {
        when (params.data) {
            CleanType.ALL -> dataPurger.clearDatabase()
            CleanType.INVALID -> pageLocalSource.refreshPages().subscribe()
            CleanType.LOGOUT -> {
                // Delete all user related data
                watchlistDataSource.clearPlaylist().subscribe()
                progressDataSource.clearAll().subscribe()
                seriesLocalDataSource.clear()
                recommendationsLocalSource.clear()
                // The stored user is cleared after the per-user stores above.
                globalAppPreferences.setUser(null)
            }
        }
    }
}
