/*
 * Reads and writes the download table, and the video rows linked to it, in the Room database
 * passed in. Each public method hands one SQL string to a private helper, through one of two
 * runners. performBlocking runs it at once on the calling thread. RxRoom.createSingle runs it when
 * the returned Single is subscribed. Each helper prepares a statement on the given
 * SQLiteConnection, binds parameters, steps it and closes it in a finally block. Rows are mapped
 * to DownloadEntity or VideoEntity by column name. deleteVideos reads the download table, so it
 * must run before deleteAll or deleteById removes those download rows.
 */
package app.download.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.history.VideoEntity
import de.dradefen.dalletec.data.database.converters.MapConverter
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * Implements DownloadDao on the given RoomDatabase. It keeps no state besides the database and the
 * insert adapter, so all data lives in the tables.
 */
@Suppress("TooManyFunctions")
class DownloadDaoImpl(private val database: RoomDatabase) : DownloadDao {

    /**
     * A single adapter instance serves every insert. It holds the INSERT OR REPLACE SQL and the
     * column binding for DownloadEntity.
     */
    private val insertAdapter = AdapterObject()

    /**
     * Runs as a write inside a transaction (read-only false, in-transaction true). A videoId with
     * no row deletes nothing and raises no error.
     */
    override fun deleteById(videoId: String) {
        performBlocking(database, false, true) { connection ->
            executeDeleteById(
                "DELETE FROM download WHERE videoId=?",
                videoId,
                connection
            )
        }
    }

    /**
     * Read-only and outside a transaction. An empty table gives 0, because COUNT(*) still returns
     * one row holding 0.
     */
    override fun count(): Int {
        return performBlocking(database, true, false) { connection ->
            queryCount(
                "SELECT COUNT(*) FROM download",
                connection
            )
        }
    }

    /**
     * Removes every download row but leaves the video rows. Call deleteVideos first if those
     * should go too, since its subquery reads this table.
     */
    override fun deleteAll() {
        performBlocking(database, false, true) { connection ->
            executeDeleteAll(
                "DELETE FROM download",
                connection
            )
        }
    }

    /**
     * Emits one list per subscription; it does not keep watching for changes. The bound is
     * inclusive: with timestamp 1000, a row whose expirationTime is 1000 is included. No matches
     * give an empty list.
     */
    override fun observeExpired(timestamp: Long): Single<List<DownloadEntity>> =
        RxRoom.createSingle(database, true, false) { connection ->
            queryEntitiesSince(
                "SELECT * FROM download WHERE expirationTime <= ?",
                timestamp,
                connection
            )
        }

    /**
     * Returns null when no row matches. videoId is the primary key, so at most one row can match.
     */
    override fun findById(videoId: String): DownloadEntity? =
        performBlocking(database, true, false) { connection ->
            queryEntity(
                "SELECT * FROM download where videoId=?",
                videoId,
                connection
            )
        }

    /**
     * Runs in a write transaction. A row with the same videoId is replaced instead of failing with
     * a conflict.
     */
    override fun insert(downloadEntity: DownloadEntity) {
        performBlocking(database, false, true) { connection ->
            insertEntity(
                downloadEntity,
                connection
            )
        }
    }

    /**
     * Pages through videos that have a download row, newest insertionTime first. For example,
     * offset 20 with limit 10 returns the 21st to 30th rows. In SQLite a negative LIMIT means no
     * limit.
     */
    override fun findPage(offset: Int, limit: Int): Single<List<VideoEntity>> =
        RxRoom.createSingle(database, true, false) { connection ->
            queryDownloadedVideos(
                "SELECT video.* FROM video INNER JOIN download ON video.id = download.videoId ORDER BY insertionTime DESC LIMIT ? OFFSET ?",
                limit,
                offset,
                connection
            )
        }

    /**
     * Deletes the video rows that have a download row but keeps the download rows. If deleteAll
     * ran before this, the subquery is empty and nothing is removed.
     */
    override fun deleteVideos() {
        performBlocking(database, false, true) { connection ->
            executeDeleteVideos(
                "DELETE FROM video WHERE id IN (SELECT videoId FROM download)",
                connection
            )
        }
    }

    /**
     * A single step is enough for a DELETE. The finally block closes the statement even when step
     * throws.
     */
    private fun executeDeleteVideos(
        query: String,
        connection: SQLiteConnection
    ) {
        val statement = connection.prepare(query)
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * SQLite parameters start at 1, so videoId fills the only placeholder before the single step.
     */
    private fun executeDeleteById(
        query: String,
        videoId: String,
        connection: SQLiteConnection
    ) {
        val statement = connection.prepare(query)
        try {
            statement.bindText(1, videoId)
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Same single-step pattern as executeDeleteVideos, with no parameters.
     */
    private fun executeDeleteAll(query: String, connection: SQLiteConnection) {
        val statement = connection.prepare(query)
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Column indexes are looked up by name once, before stepping. getColumnIndexOrThrow fails at
     * once if a column is missing, so a renamed column breaks here instead of giving wrong data.
     */
    private fun queryEntity(
        query: String,
        videoId: String,
        connection: SQLiteConnection
    ): DownloadEntity? {
        val statement = connection.prepare(query)
        try {
            statement.bindText(1, videoId)
            val videoIdIndex = getColumnIndexOrThrow(statement, "videoId")
            val insertionTimeIndex = getColumnIndexOrThrow(statement, "insertionTime")
            val expirationTimeIndex = getColumnIndexOrThrow(statement, "expirationTime")
            val filesizeIndex = getColumnIndexOrThrow(statement, "filesize")
            val mediaCollectionJsonIndex = getColumnIndexOrThrow(statement, "mediaCollectionJson")
            val streamUrlIndex = getColumnIndexOrThrow(statement, "streamUrl")
            val subtitlesUrlIndex = getColumnIndexOrThrow(statement, "subtitlesUrl")
            val _tmpVideoId: String
            val _tmpInsertionTime: Long
            val _tmpExpirationTime: Long
            val _tmpFilesize: Long
            val _tmpMediaCollectionJson: String?
            val _tmpStreamUrl: String
            val _tmpSubtitlesUrl: String
            // Only the first row is read; an empty result returns null.
            return if (statement.step()) {
                _tmpVideoId = statement.getText(videoIdIndex)
                _tmpInsertionTime = statement.getLong(insertionTimeIndex)
                _tmpExpirationTime = statement.getLong(expirationTimeIndex)
                _tmpFilesize = statement.getLong(filesizeIndex)
                // mediaCollectionJson is the only nullable column here, so it alone is checked
                // with isNull before reading.
                _tmpMediaCollectionJson =
                    if (statement.isNull(mediaCollectionJsonIndex)) null else statement.getText(
                        mediaCollectionJsonIndex
                    )
                _tmpStreamUrl = statement.getText(streamUrlIndex)
                _tmpSubtitlesUrl = statement.getText(subtitlesUrlIndex)
                DownloadEntity(
                    _tmpVideoId,
                    _tmpInsertionTime,
                    _tmpExpirationTime,
                    _tmpFilesize,
                    _tmpMediaCollectionJson,
                    _tmpStreamUrl,
                    _tmpSubtitlesUrl
                )
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Uses the same column mapping as queryEntity, but collects every matching row into a list, in
     * step order.
     */
    private fun queryEntitiesSince(
        query: String,
        timestamp: Long,
        connection: SQLiteConnection
    ): List<DownloadEntity> {
        val statement = connection.prepare(query)
        try {
            statement.bindLong(1, timestamp)
            val videoIdIndex = getColumnIndexOrThrow(statement, "videoId")
            val insertionTimeIndex = getColumnIndexOrThrow(statement, "insertionTime")
            val expirationTimeIndex = getColumnIndexOrThrow(statement, "expirationTime")
            val filesizeIndex = getColumnIndexOrThrow(statement, "filesize")
            val mediaCollectionJsonIndex = getColumnIndexOrThrow(statement, "mediaCollectionJson")
            val streamUrlIndex = getColumnIndexOrThrow(statement, "streamUrl")
            val subtitlesUrlIndex = getColumnIndexOrThrow(statement, "subtitlesUrl")
            // An empty result gives an empty list, never null, which matters because a Single
            // cannot emit null.
            return buildList {
                while (statement.step()) {
                    val _tmpVideoId: String
                    val _tmpInsertionTime: Long
                    val _tmpExpirationTime: Long
                    val _tmpFilesize: Long
                    val _tmpMediaCollectionJson: String?
                    val _tmpStreamUrl: String
                    val _tmpSubtitlesUrl: String
                    _tmpVideoId = statement.getText(videoIdIndex)
                    _tmpInsertionTime = statement.getLong(insertionTimeIndex)
                    _tmpExpirationTime = statement.getLong(expirationTimeIndex)
                    _tmpFilesize = statement.getLong(filesizeIndex)
                    _tmpMediaCollectionJson =
                        if (statement.isNull(mediaCollectionJsonIndex)) null else statement.getText(
                            mediaCollectionJsonIndex
                        )
                    _tmpStreamUrl = statement.getText(streamUrlIndex)
                    _tmpSubtitlesUrl = statement.getText(subtitlesUrlIndex)
                    add(
                        DownloadEntity(
                            _tmpVideoId,
                            _tmpInsertionTime,
                            _tmpExpirationTime,
                            _tmpFilesize,
                            _tmpMediaCollectionJson,
                            _tmpStreamUrl,
                            _tmpSubtitlesUrl
                        )
                    )
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Reads column 0 of the aggregate row, and falls back to 0 if step yields no row.
     */
    private fun queryCount(query: String, connection: SQLiteConnection): Int {
        val statement = connection.prepare(query)
        try {
            return if (statement.step()) {
                statement.getLong(0).toInt()
            } else {
                0
            }
        } finally {
            statement.close()
        }
    }

    /**
     * EntityInsertAdapter prepares the createQuery SQL on this connection, binds the entity
     * through bind, and steps the statement.
     */
    private fun insertEntity(downloadEntity: DownloadEntity, connection: SQLiteConnection) {
        insertAdapter.insert(connection, downloadEntity)
    }

    /**
     * Only video.* is selected, so the plain name streamUrl here resolves to the video table's
     * column, not the download table's column of the same name.
     */
    private fun queryDownloadedVideos(
        query: String,
        limit: Int,
        offset: Int,
        connection: SQLiteConnection
    ): List<VideoEntity> {
        val statement = connection.prepare(query)
        try {
            // limit goes to placeholder 1 and offset to placeholder 2, matching LIMIT ? OFFSET ?.
            // Swapping them would return a different page.
            statement.bindLong(1, limit.toLong())
            statement.bindLong(2, offset.toLong())
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val imageUrlIndex = getColumnIndexOrThrow(statement, "imageUrl")
            val streamUrlIndex = getColumnIndexOrThrow(statement, "streamUrl")
            val streamSubtitleUrlIndex = getColumnIndexOrThrow(statement, "streamSubtitleUrl")
            val streamSubtitleWebVttUrlIndex =
                getColumnIndexOrThrow(statement, "streamSubtitleWebVttUrl")
            val titleIndex = getColumnIndexOrThrow(statement, "title")
            val showNameIndex = getColumnIndexOrThrow(statement, "showName")
            val showIdIndex = getColumnIndexOrThrow(statement, "showId")
            val synopsisIndex = getColumnIndexOrThrow(statement, "synopsis")
            val durationIndex = getColumnIndexOrThrow(statement, "duration")
            val broadcastDateIndex = getColumnIndexOrThrow(statement, "broadcastDate")
            val expirationDateIndex = getColumnIndexOrThrow(statement, "expirationDate")
            val channelIdIndex = getColumnIndexOrThrow(statement, "channelId")
            val publicationNameIndex = getColumnIndexOrThrow(statement, "publicationName")
            val contentRatingLockedIndex = getColumnIndexOrThrow(statement, "contentRatingLocked")
            val contentRatingIndex = getColumnIndexOrThrow(statement, "contentRating")
            val cachedTimeIndex = getColumnIndexOrThrow(statement, "cachedTime")
            val targetLinkIndex = getColumnIndexOrThrow(statement, "targetLink")
            val isChildContentIndex = getColumnIndexOrThrow(statement, "isChildContent")
            val isFamilyFriendlyIndex = getColumnIndexOrThrow(statement, "isFamilyFriendly")
            val imageCreditsIndex = getColumnIndexOrThrow(statement, "imageCredits")
            val mcJsonIndex = getColumnIndexOrThrow(statement, "mcJson")
            val hasAudioDescriptionIndex = getColumnIndexOrThrow(statement, "hasAudioDescription")
            val hasSignDescriptionLanguageIndex =
                getColumnIndexOrThrow(statement, "hasSignDescriptionLanguage")
            val isOriginalVersionIndex = getColumnIndexOrThrow(statement, "isOriginalVersion")
            val trackingPianoIndex = getColumnIndexOrThrow(statement, "trackingPiano")
            return buildList {
                while (statement.step()) {
                    val _tmpId: String
                    val _tmpImageUrl: String
                    val _tmpStreamUrl: String
                    val _tmpStreamSubtitleUrl: String
                    val _tmpStreamSubtitleWebVttUrl: String
                    val _tmpTitle: String
                    val _tmpShowName: String
                    val _tmpShowId: String?
                    val _tmpSynopsis: String
                    val _tmpDuration: Long
                    val _tmpBroadcastDate: Long
                    val _tmpExpirationDate: Long
                    val _tmpChannelId: String
                    val _tmpPublicationName: String
                    val _tmpContentRatingLocked: Boolean
                    val _tmpContentRating: String
                    val _tmpCachedTime: Long
                    val _tmpTargetLink: String
                    val _tmpIsChildContent: Boolean
                    val _tmpIsFamilyFriendly: Boolean
                    val _tmpImageCredits: String?
                    val _tmpMcJson: String?
                    val _tmpHasAudioDescription: Boolean
                    val _tmpHasSignDescriptionLanguage: Boolean
                    val _tmpIsOriginalVersion: Boolean
                    val _tmpTrackingPiano: String?
                    _tmpId = statement.getText(idIndex)
                    _tmpImageUrl = statement.getText(imageUrlIndex)
                    _tmpStreamUrl = statement.getText(streamUrlIndex)
                    _tmpStreamSubtitleUrl = statement.getText(streamSubtitleUrlIndex)
                    _tmpStreamSubtitleWebVttUrl = statement.getText(streamSubtitleWebVttUrlIndex)
                    _tmpTitle = statement.getText(titleIndex)
                    _tmpShowName = statement.getText(showNameIndex)
                    _tmpShowId =
                        if (statement.isNull(showIdIndex)) null else statement.getText(showIdIndex)
                    _tmpSynopsis = statement.getText(synopsisIndex)
                    _tmpDuration = statement.getLong(durationIndex)
                    _tmpBroadcastDate = statement.getLong(broadcastDateIndex)
                    _tmpExpirationDate = statement.getLong(expirationDateIndex)
                    _tmpChannelId = statement.getText(channelIdIndex)
                    _tmpPublicationName = statement.getText(publicationNameIndex)
                    // Booleans are stored as integers: any nonzero value, such as 1 or 2, reads as
                    // true and 0 reads as false. The same rule applies to the other flag columns
                    // below.
                    _tmpContentRatingLocked = statement.getLong(contentRatingLockedIndex).toInt() != 0
                    _tmpContentRating = statement.getText(contentRatingIndex)
                    _tmpCachedTime = statement.getLong(cachedTimeIndex)
                    _tmpTargetLink = statement.getText(targetLinkIndex)
                    _tmpIsChildContent = statement.getLong(isChildContentIndex).toInt() != 0
                    _tmpIsFamilyFriendly = statement.getLong(isFamilyFriendlyIndex).toInt() != 0
                    _tmpImageCredits =
                        if (statement.isNull(imageCreditsIndex)) null else statement.getText(
                            imageCreditsIndex
                        )
                    _tmpMcJson =
                        if (statement.isNull(mcJsonIndex)) null else statement.getText(mcJsonIndex)
                    _tmpHasAudioDescription = statement.getLong(hasAudioDescriptionIndex).toInt() != 0
                    _tmpHasSignDescriptionLanguage =
                        statement.getLong(hasSignDescriptionLanguageIndex).toInt() != 0
                    _tmpIsOriginalVersion = statement.getLong(isOriginalVersionIndex).toInt() != 0
                    // The nullable trackingPiano text is passed through MapConverter.toObjectMap
                    // when the VideoEntity is built. The entity gets that converter's result, not
                    // the raw text.
                    _tmpTrackingPiano =
                        if (statement.isNull(trackingPianoIndex)) null else statement.getText(
                            trackingPianoIndex
                        )
                    add(
                        VideoEntity(
                            _tmpId,
                            _tmpImageUrl,
                            _tmpStreamUrl,
                            _tmpStreamSubtitleUrl,
                            _tmpStreamSubtitleWebVttUrl,
                            _tmpTitle,
                            _tmpShowName,
                            _tmpShowId,
                            _tmpSynopsis,
                            _tmpDuration,
                            _tmpBroadcastDate,
                            _tmpExpirationDate,
                            _tmpChannelId,
                            _tmpPublicationName,
                            _tmpContentRatingLocked,
                            _tmpContentRating,
                            _tmpCachedTime,
                            _tmpTargetLink,
                            _tmpIsChildContent,
                            _tmpIsFamilyFriendly,
                            _tmpImageCredits,
                            _tmpMcJson,
                            _tmpHasAudioDescription,
                            _tmpHasSignDescriptionLanguage,
                            _tmpIsOriginalVersion,
                            MapConverter.toObjectMap(_tmpTrackingPiano)
                        )
                    )
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Gives Room's EntityInsertAdapter the SQL and the binding for each insert. Parameter
     * positions 1 to 7 follow the column order in createQuery.
     */
    private class AdapterObject : EntityInsertAdapter<DownloadEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `download` (`videoId`,`insertionTime`,`expirationTime`,`filesize`,`mediaCollectionJson`,`streamUrl`,`subtitlesUrl`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DownloadEntity) {
            statement.bindText(1, entity.videoId)
            statement.bindLong(2, entity.insertionTime)
            statement.bindLong(3, entity.expirationTime)
            statement.bindLong(4, entity.filesize)
            val _tmpMediaCollectionJson: String? = entity.mediaCollectionJson
            // mediaCollectionJson may be null, so it needs bindNull. The other fields are non-null
            // in DownloadEntity and are bound directly.
            if (_tmpMediaCollectionJson == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpMediaCollectionJson)
            }
            statement.bindText(6, entity.streamUrl)
            statement.bindText(7, entity.subtitlesUrl)
        }
    }

    companion object {
        /**
         * Returns an empty list, so this DAO declares no required converter classes.
         */
        fun requiredConverters(): List<KClass<*>> = emptyList()
    }
}
