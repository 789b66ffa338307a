/*
 * Stores and reads video rows in a SQLite table through a Room database handle, turning each
 * VideoEntity into twenty-six bound columns and back. Writes go through one reusable insert
 * adapter or a prepared delete, each run by performBlocking as a write inside a transaction. Reads
 * prepare a statement, step it at most once, and close it in a finally block. Two reads join
 * against a download table to find videos with no matching download row: one counts them and one
 * picks the one with the smallest cachedTime. Booleans travel as 1/0 integers, and the
 * trackingPiano map travels as text through MapConverter in both directions.
 */
package app.history

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.createSingle
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import de.dradefen.dalletec.data.database.converters.MapConverter
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * Holds one RoomDatabase and one insert adapter and no other state between calls; every method
 * borrows a connection from that database for the duration of a single statement.
 */
@Suppress("ktlint")
public class VideoDaoImpl(
    __db: RoomDatabase,
) : VideoDao {
    /**
     * The constructor parameter of the same name is copied here in init, and every method runs its
     * statement against it.
     */
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every insert call; it owns the INSERT text and the order in
     * which fields are bound.
     */
    private val __insertAdapterOfVideoEntity: EntityInsertAdapter<VideoEntity>
    /**
     * The anonymous adapter overrides only the query text and the binding step; running the
     * statement is left to EntityInsertAdapter.insert.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfVideoEntity = object : EntityInsertAdapter<VideoEntity>() {
            // With OR REPLACE, a new row that conflicts with an existing one on a uniqueness
            // constraint first deletes the old row, so inserting the same video twice leaves one
            // row holding the latest values. The 26 placeholders map one to one, in order, onto
            // the column list.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `video` (`id`,`imageUrl`,`streamUrl`,`streamSubtitleUrl`,`streamSubtitleWebVttUrl`,`title`,`showName`,`showId`,`synopsis`,`duration`,`broadcastDate`,`expirationDate`,`channelId`,`publicationName`,`contentRatingLocked`,`contentRating`,`cachedTime`,`targetLink`,`isChildContent`,`isFamilyFriendly`,`imageCredits`,`mcJson`,`hasAudioDescription`,`hasSignDescriptionLanguage`,`isOriginalVersion`,`trackingPiano`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // SQLite parameter indexes start at 1, so index n fills the nth column of the list
            // above. Adding, removing or reordering a column means changing this method, the query
            // text and the fixed read positions in getNextUncached together.
            protected override fun bind(statement: SQLiteStatement, entity: VideoEntity) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.imageUrl)
                statement.bindText(3, entity.streamUrl)
                statement.bindText(4, entity.streamSubtitleUrl)
                statement.bindText(5, entity.streamSubtitleWebVttUrl)
                statement.bindText(6, entity.title)
                statement.bindText(7, entity.showName)
                // showId is nullable, so when it is absent it is bound explicitly as SQL NULL
                // instead of as text.
                val _tmpShowId: String? = entity.showId
                if (_tmpShowId == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpShowId)
                }
                statement.bindText(9, entity.synopsis)
                // duration and the two dates are stored as raw longs, with no unit conversion
                // here.
                statement.bindLong(10, entity.duration)
                statement.bindLong(11, entity.broadcastDate)
                statement.bindLong(12, entity.expirationDate)
                statement.bindText(13, entity.channelId)
                statement.bindText(14, entity.publicationName)
                // Booleans are stored as integers, true as 1 and false as 0. Both read paths map
                // any nonzero value back to true.
                val _tmp: Int = if (entity.contentRatingLocked) 1 else 0
                statement.bindLong(15, _tmp.toLong())
                statement.bindText(16, entity.contentRating)
                statement.bindLong(17, entity.cachedTime)
                statement.bindText(18, entity.targetLink)
                val _tmp_1: Int = if (entity.isChildContent) 1 else 0
                statement.bindLong(19, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.isFamilyFriendly) 1 else 0
                statement.bindLong(20, _tmp_2.toLong())
                // imageCredits and mcJson are nullable and get the same NULL-or-text choice.
                val _tmpImageCredits: String? = entity.imageCredits
                if (_tmpImageCredits == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmpImageCredits)
                }
                val _tmpMcJson: String? = entity.mcJson
                if (_tmpMcJson == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpMcJson)
                }
                val _tmp_3: Int = if (entity.hasAudioDescription) 1 else 0
                statement.bindLong(23, _tmp_3.toLong())
                val _tmp_4: Int = if (entity.hasSignDescriptionLanguage) 1 else 0
                statement.bindLong(24, _tmp_4.toLong())
                val _tmp_5: Int = if (entity.isOriginalVersion) 1 else 0
                statement.bindLong(25, _tmp_5.toLong())
                // The map is first turned into text by MapConverter.toJson. A null result is
                // stored as SQL NULL, and both read paths feed the stored text back through
                // MapConverter.toObjectMap.
                val _tmp_6: String? = MapConverter.toJson(entity.trackingPiano)
                if (_tmp_6 == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindText(26, _tmp_6)
                }
            }
        }
    }

    /**
     * Runs as a write (not read-only) inside a transaction, so the delete-then-insert that OR
     * REPLACE may perform is applied as one unit. The call blocks the calling thread until the
     * statement finishes.
     */
    public override fun insert(videoEntity: VideoEntity) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfVideoEntity.insert(_connection, videoEntity)
        }
    }

    /**
     * COUNT(*) always yields exactly one row, even on an empty table, where the value is 0. The
     * zero fallback for a step that finds no row therefore gives the same answer as an empty
     * table.
     */
    public override fun count(): Int {
        val _sql: String = "SELECT COUNT(*) FROM video"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The statement is prepared inside the connection block and closed in finally, so it
            // does not outlive the connection that performBlocking lends.
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // The count comes back as a long and is narrowed to Int.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the video with the smallest cachedTime among those with no download row whose
     * videoId equals its id, or null if every video has a download or the table is empty. Example:
     * videos A (cachedTime 100) and B (cachedTime 200) with a download row only for A yield B;
     * with no download rows, A is returned. Ties on cachedTime come back in an order the query
     * does not fix.
     */
    public override fun getNextUncached(): VideoEntity? {
        // The LEFT OUTER JOIN keeps every video and fills the download columns with NULL where
        // nothing matches, so filtering on download.videoId IS NULL keeps only the unmatched
        // videos. The columns are listed by name so that the read positions below can be fixed
        // numbers.
        val _sql: String =
            "SELECT `video`.`id`, `video`.`imageUrl`, `video`.`streamUrl`, `video`.`streamSubtitleUrl`, `video`.`streamSubtitleWebVttUrl`, `video`.`title`, `video`.`showName`, `video`.`showId`, `video`.`synopsis`, `video`.`duration`, `video`.`broadcastDate`, `video`.`expirationDate`, `video`.`channelId`, `video`.`publicationName`, `video`.`contentRatingLocked`, `video`.`contentRating`, `video`.`cachedTime`, `video`.`targetLink`, `video`.`isChildContent`, `video`.`isFamilyFriendly`, `video`.`imageCredits`, `video`.`mcJson`, `video`.`hasAudioDescription`, `video`.`hasSignDescriptionLanguage`, `video`.`isOriginalVersion`, `video`.`trackingPiano` FROM video LEFT OUTER JOIN download ON video.id = download.videoId WHERE download.videoId IS NULL ORDER BY cachedTime ASC LIMIT 1"
        // Marked read-only and run without a transaction, since only one SELECT statement
        // executes.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // These positions mirror the SELECT list, from 0 for id to 25 for trackingPiano.
                // They are not looked up by name, so the list and these numbers must change
                // together.
                val _columnIndexOfId: Int = 0
                val _columnIndexOfImageUrl: Int = 1
                val _columnIndexOfStreamUrl: Int = 2
                val _columnIndexOfStreamSubtitleUrl: Int = 3
                val _columnIndexOfStreamSubtitleWebVttUrl: Int = 4
                val _columnIndexOfTitle: Int = 5
                val _columnIndexOfShowName: Int = 6
                val _columnIndexOfShowId: Int = 7
                val _columnIndexOfSynopsis: Int = 8
                val _columnIndexOfDuration: Int = 9
                val _columnIndexOfBroadcastDate: Int = 10
                val _columnIndexOfExpirationDate: Int = 11
                val _columnIndexOfChannelId: Int = 12
                val _columnIndexOfPublicationName: Int = 13
                val _columnIndexOfContentRatingLocked: Int = 14
                val _columnIndexOfContentRating: Int = 15
                val _columnIndexOfCachedTime: Int = 16
                val _columnIndexOfTargetLink: Int = 17
                val _columnIndexOfIsChildContent: Int = 18
                val _columnIndexOfIsFamilyFriendly: Int = 19
                val _columnIndexOfImageCredits: Int = 20
                val _columnIndexOfMcJson: Int = 21
                val _columnIndexOfHasAudioDescription: Int = 22
                val _columnIndexOfHasSignDescriptionLanguage: Int = 23
                val _columnIndexOfIsOriginalVersion: Int = 24
                val _columnIndexOfTrackingPiano: Int = 25
                val _result: VideoEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpImageUrl: String
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    val _tmpStreamUrl: String
                    _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
                    val _tmpStreamSubtitleUrl: String
                    _tmpStreamSubtitleUrl = _stmt.getText(_columnIndexOfStreamSubtitleUrl)
                    val _tmpStreamSubtitleWebVttUrl: String
                    _tmpStreamSubtitleWebVttUrl = _stmt.getText(_columnIndexOfStreamSubtitleWebVttUrl)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpShowName: String
                    _tmpShowName = _stmt.getText(_columnIndexOfShowName)
                    val _tmpShowId: String?
                    if (_stmt.isNull(_columnIndexOfShowId)) {
                        _tmpShowId = null
                    } else {
                        _tmpShowId = _stmt.getText(_columnIndexOfShowId)
                    }
                    val _tmpSynopsis: String
                    _tmpSynopsis = _stmt.getText(_columnIndexOfSynopsis)
                    val _tmpDuration: Long
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                    val _tmpBroadcastDate: Long
                    _tmpBroadcastDate = _stmt.getLong(_columnIndexOfBroadcastDate)
                    val _tmpExpirationDate: Long
                    _tmpExpirationDate = _stmt.getLong(_columnIndexOfExpirationDate)
                    val _tmpChannelId: String
                    _tmpChannelId = _stmt.getText(_columnIndexOfChannelId)
                    val _tmpPublicationName: String
                    _tmpPublicationName = _stmt.getText(_columnIndexOfPublicationName)
                    val _tmpContentRatingLocked: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfContentRatingLocked).toInt()
                    // Any nonzero integer counts as true, so a stored 1 and a stored 5 both read
                    // as true.
                    _tmpContentRatingLocked = _tmp != 0
                    val _tmpContentRating: String
                    _tmpContentRating = _stmt.getText(_columnIndexOfContentRating)
                    val _tmpCachedTime: Long
                    _tmpCachedTime = _stmt.getLong(_columnIndexOfCachedTime)
                    val _tmpTargetLink: String
                    _tmpTargetLink = _stmt.getText(_columnIndexOfTargetLink)
                    val _tmpIsChildContent: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsChildContent).toInt()
                    _tmpIsChildContent = _tmp_1 != 0
                    val _tmpIsFamilyFriendly: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsFamilyFriendly).toInt()
                    _tmpIsFamilyFriendly = _tmp_2 != 0
                    val _tmpImageCredits: String?
                    if (_stmt.isNull(_columnIndexOfImageCredits)) {
                        _tmpImageCredits = null
                    } else {
                        _tmpImageCredits = _stmt.getText(_columnIndexOfImageCredits)
                    }
                    val _tmpMcJson: String?
                    if (_stmt.isNull(_columnIndexOfMcJson)) {
                        _tmpMcJson = null
                    } else {
                        _tmpMcJson = _stmt.getText(_columnIndexOfMcJson)
                    }
                    val _tmpHasAudioDescription: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfHasAudioDescription).toInt()
                    _tmpHasAudioDescription = _tmp_3 != 0
                    val _tmpHasSignDescriptionLanguage: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfHasSignDescriptionLanguage).toInt()
                    _tmpHasSignDescriptionLanguage = _tmp_4 != 0
                    val _tmpIsOriginalVersion: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsOriginalVersion).toInt()
                    _tmpIsOriginalVersion = _tmp_5 != 0
                    val _tmpTrackingPiano: Map<String, String>?
                    val _tmp_6: String?
                    if (_stmt.isNull(_columnIndexOfTrackingPiano)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfTrackingPiano)
                    }
                    // The raw text, or null, goes to MapConverter.toObjectMap to rebuild the map,
                    // the reverse of the toJson call in bind.
                    _tmpTrackingPiano = MapConverter.toObjectMap(_tmp_6)
                    // Values are passed by position in the constructor's parameter order, which
                    // follows the column order.
                    _result =
                        VideoEntity(_tmpId,_tmpImageUrl,_tmpStreamUrl,_tmpStreamSubtitleUrl,_tmpStreamSubtitleWebVttUrl,_tmpTitle,_tmpShowName,_tmpShowId,_tmpSynopsis,_tmpDuration,_tmpBroadcastDate,_tmpExpirationDate,_tmpChannelId,_tmpPublicationName,_tmpContentRatingLocked,_tmpContentRating,_tmpCachedTime,_tmpTargetLink,_tmpIsChildContent,_tmpIsFamilyFriendly,_tmpImageCredits,_tmpMcJson,_tmpHasAudioDescription,_tmpHasSignDescriptionLanguage,_tmpIsOriginalVersion,_tmpTrackingPiano)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing happens even when a read throws partway through building the entity.
                _stmt.close()
            }
        }
    }

    /**
     * Nothing is queried when this is called; the statement runs on a connection when the returned
     * Single is subscribed. If no row has this id, the block yields null, which Room's Single
     * support reports as an error instead of an emitted value.
     */
    public override fun findById(videoId: String): Single<VideoEntity> {
        // SELECT * returns columns in table order, which this method does not assume; each
        // position is found by name below.
        val _sql: String = "SELECT * FROM video WHERE id = ?"
        return createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The single placeholder is parameter 1. Binding the id instead of splicing it
                // into the SQL keeps any quote characters in it as plain data.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, videoId)
                // getColumnIndexOrThrow resolves each name against the result columns and throws
                // if one is absent, so a table lacking any of these columns fails here before a
                // row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
                val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_stmt, "streamUrl")
                val _columnIndexOfStreamSubtitleUrl: Int =
                    getColumnIndexOrThrow(_stmt, "streamSubtitleUrl")
                val _columnIndexOfStreamSubtitleWebVttUrl: Int =
                    getColumnIndexOrThrow(_stmt, "streamSubtitleWebVttUrl")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfShowName: Int = getColumnIndexOrThrow(_stmt, "showName")
                val _columnIndexOfShowId: Int = getColumnIndexOrThrow(_stmt, "showId")
                val _columnIndexOfSynopsis: Int = getColumnIndexOrThrow(_stmt, "synopsis")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfBroadcastDate: Int = getColumnIndexOrThrow(_stmt, "broadcastDate")
                val _columnIndexOfExpirationDate: Int =
                    getColumnIndexOrThrow(_stmt, "expirationDate")
                val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
                val _columnIndexOfPublicationName: Int =
                    getColumnIndexOrThrow(_stmt, "publicationName")
                val _columnIndexOfContentRatingLocked: Int =
                    getColumnIndexOrThrow(_stmt, "contentRatingLocked")
                val _columnIndexOfContentRating: Int = getColumnIndexOrThrow(_stmt, "contentRating")
                val _columnIndexOfCachedTime: Int = getColumnIndexOrThrow(_stmt, "cachedTime")
                val _columnIndexOfTargetLink: Int = getColumnIndexOrThrow(_stmt, "targetLink")
                val _columnIndexOfIsChildContent: Int =
                    getColumnIndexOrThrow(_stmt, "isChildContent")
                val _columnIndexOfIsFamilyFriendly: Int =
                    getColumnIndexOrThrow(_stmt, "isFamilyFriendly")
                val _columnIndexOfImageCredits: Int = getColumnIndexOrThrow(_stmt, "imageCredits")
                val _columnIndexOfMcJson: Int = getColumnIndexOrThrow(_stmt, "mcJson")
                val _columnIndexOfHasAudioDescription: Int =
                    getColumnIndexOrThrow(_stmt, "hasAudioDescription")
                val _columnIndexOfHasSignDescriptionLanguage: Int =
                    getColumnIndexOrThrow(_stmt, "hasSignDescriptionLanguage")
                val _columnIndexOfIsOriginalVersion: Int =
                    getColumnIndexOrThrow(_stmt, "isOriginalVersion")
                val _columnIndexOfTrackingPiano: Int = getColumnIndexOrThrow(_stmt, "trackingPiano")
                val _result: VideoEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpImageUrl: String
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    val _tmpStreamUrl: String
                    _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
                    val _tmpStreamSubtitleUrl: String
                    _tmpStreamSubtitleUrl = _stmt.getText(_columnIndexOfStreamSubtitleUrl)
                    val _tmpStreamSubtitleWebVttUrl: String
                    _tmpStreamSubtitleWebVttUrl = _stmt.getText(_columnIndexOfStreamSubtitleWebVttUrl)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpShowName: String
                    _tmpShowName = _stmt.getText(_columnIndexOfShowName)
                    val _tmpShowId: String?
                    if (_stmt.isNull(_columnIndexOfShowId)) {
                        _tmpShowId = null
                    } else {
                        _tmpShowId = _stmt.getText(_columnIndexOfShowId)
                    }
                    val _tmpSynopsis: String
                    _tmpSynopsis = _stmt.getText(_columnIndexOfSynopsis)
                    val _tmpDuration: Long
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                    val _tmpBroadcastDate: Long
                    _tmpBroadcastDate = _stmt.getLong(_columnIndexOfBroadcastDate)
                    val _tmpExpirationDate: Long
                    _tmpExpirationDate = _stmt.getLong(_columnIndexOfExpirationDate)
                    val _tmpChannelId: String
                    _tmpChannelId = _stmt.getText(_columnIndexOfChannelId)
                    val _tmpPublicationName: String
                    _tmpPublicationName = _stmt.getText(_columnIndexOfPublicationName)
                    val _tmpContentRatingLocked: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfContentRatingLocked).toInt()
                    _tmpContentRatingLocked = _tmp != 0
                    val _tmpContentRating: String
                    _tmpContentRating = _stmt.getText(_columnIndexOfContentRating)
                    val _tmpCachedTime: Long
                    _tmpCachedTime = _stmt.getLong(_columnIndexOfCachedTime)
                    val _tmpTargetLink: String
                    _tmpTargetLink = _stmt.getText(_columnIndexOfTargetLink)
                    val _tmpIsChildContent: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsChildContent).toInt()
                    _tmpIsChildContent = _tmp_1 != 0
                    val _tmpIsFamilyFriendly: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsFamilyFriendly).toInt()
                    _tmpIsFamilyFriendly = _tmp_2 != 0
                    val _tmpImageCredits: String?
                    if (_stmt.isNull(_columnIndexOfImageCredits)) {
                        _tmpImageCredits = null
                    } else {
                        _tmpImageCredits = _stmt.getText(_columnIndexOfImageCredits)
                    }
                    val _tmpMcJson: String?
                    if (_stmt.isNull(_columnIndexOfMcJson)) {
                        _tmpMcJson = null
                    } else {
                        _tmpMcJson = _stmt.getText(_columnIndexOfMcJson)
                    }
                    val _tmpHasAudioDescription: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfHasAudioDescription).toInt()
                    _tmpHasAudioDescription = _tmp_3 != 0
                    val _tmpHasSignDescriptionLanguage: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfHasSignDescriptionLanguage).toInt()
                    _tmpHasSignDescriptionLanguage = _tmp_4 != 0
                    val _tmpIsOriginalVersion: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsOriginalVersion).toInt()
                    _tmpIsOriginalVersion = _tmp_5 != 0
                    val _tmpTrackingPiano: Map<String, String>?
                    val _tmp_6: String?
                    if (_stmt.isNull(_columnIndexOfTrackingPiano)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfTrackingPiano)
                    }
                    _tmpTrackingPiano = MapConverter.toObjectMap(_tmp_6)
                    _result =
                        VideoEntity(_tmpId,_tmpImageUrl,_tmpStreamUrl,_tmpStreamSubtitleUrl,_tmpStreamSubtitleWebVttUrl,_tmpTitle,_tmpShowName,_tmpShowId,_tmpSynopsis,_tmpDuration,_tmpBroadcastDate,_tmpExpirationDate,_tmpChannelId,_tmpPublicationName,_tmpContentRatingLocked,_tmpContentRating,_tmpCachedTime,_tmpTargetLink,_tmpIsChildContent,_tmpIsFamilyFriendly,_tmpImageCredits,_tmpMcJson,_tmpHasAudioDescription,_tmpHasSignDescriptionLanguage,_tmpIsOriginalVersion,_tmpTrackingPiano)
                } else {
                    // This null is the no-match case handed back to createSingle.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs as a write inside a transaction. Deleting an id that has no row changes nothing and
     * raises no error.
     */
    public override fun deleteById(videoId: String) {
        val _sql: String = "DELETE FROM video WHERE id = ?"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, videoId)
                // step executes the DELETE. Its boolean result is not needed, because a DELETE
                // returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts the same set that getNextUncached chooses from, so a nonzero count means a row is
     * available to it. The two run as separate statements, though, so a write made between them
     * can make them disagree.
     */
    public override fun countUncached(): Int {
        // Same join and filter as in getNextUncached, without the ordering or limit, since only
        // the number of rows matters.
        val _sql: String =
            "SELECT COUNT(*) FROM video LEFT OUTER JOIN download ON video.id = download.videoId WHERE download.videoId IS NULL"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reports no converter classes to register, because MapConverter is called directly by name in
     * this class.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
