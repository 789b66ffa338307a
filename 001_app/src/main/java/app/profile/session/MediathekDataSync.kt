/*
 * Keeps the profile's local watchlist, play history and series groupings in step with Firestore by
 * building one remote list repository per data set and pairing it with its local repository. The
 * SyncManager base class drives it. When it calls onStartSync, each sync method creates a
 * FirestoreListRepository under the "mediathek" path with its own entity converter and DTO class,
 * then hands the local and remote pair to registerDataSource. onSetup adds a single preference
 * sync for the region.
 */
package app.profile.session

import android.content.SharedPreferences
import app.firestore.sync.FirestoreListRepository
import app.firestore.sync.FirestoreSource
import app.data.series.LocalSeriesRepository
import app.history.VideoHistoryEntity
import app.history.VideoPlaylistEntity
import app.series2.FavoriteSeriesEntity
import app.store.SyncManager
import de.dradefen.apps.functionality.firestore.dto.GroupingDto
import de.dradefen.apps.functionality.firestore.dto.PlayhistoryDto
import de.dradefen.apps.functionality.firestore.dto.WatchlistDto
import playlist.VideoPlaylistRepository
import videohistory.VideoHistoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class MediathekDataSync(
    sharedPreferences: SharedPreferences,
    private val firestoreDataSource: FirestoreSource,
    private val seriesLocalDataSource: LocalSeriesRepository,
    private val watchlistLocalDataSource: VideoPlaylistRepository,
    private val progressLocalDataSource: VideoHistoryRepository
) : SyncManager(sharedPreferences, firestoreDataSource) {
    private fun syncGroupings() {
        // A new repository and a new IO coroutine scope are created on every call, so this class
        // keeps nothing between sync starts.
        val groupingRemoteDataSource = FirestoreListRepository(
            CoroutineScope(Dispatchers.IO),
            firestoreDataSource,
            "mediathek",
            "groupings",
            FavoriteSeriesEntity.converter,
            GroupingDto::class.java
        )
        registerDataSource(seriesLocalDataSource, groupingRemoteDataSource)
    }

    private fun syncPlayhistory() {
        val remotePlayhistoryDataSource = FirestoreListRepository(
            CoroutineScope(Dispatchers.IO),
            firestoreDataSource,
            "mediathek",
            "playhistory",
            VideoHistoryEntity.converter,
            PlayhistoryDto::class.java
        )
        registerDataSource(progressLocalDataSource, remotePlayhistoryDataSource)
    }

    private fun syncWatchlist() {
        val remoteWatchlistDataSource = FirestoreListRepository(
            CoroutineScope(Dispatchers.IO),
            firestoreDataSource,
            "mediathek",
            "watchlist",
            VideoPlaylistEntity.converter,
            WatchlistDto::class.java
        )
        registerDataSource(watchlistLocalDataSource, remoteWatchlistDataSource)
    }

    /**
     * Registers watchlist, play history and groupings in that order each time the base class
     * starts a sync; nothing here stops a second call from creating the repositories again.
     */
    override fun onStartSync() {
        syncWatchlist()
        syncPlayhistory()
        syncGroupings()
    }

    override fun onSetup() {
        // Passes a preference key, a remote path and a field name to the base class's preference
        // sync.
        registerPrefsSync("my_region", "/region", "regionId")
    }
}
