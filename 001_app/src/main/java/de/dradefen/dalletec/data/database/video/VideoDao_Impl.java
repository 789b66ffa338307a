/*
 * Stores and reads two SQLite tables through Room: a viewing history keyed by video id, holding a
 * last playback position and an update time, and a playlist of video ids with insertion times. The
 * constructor builds reusable insert, update and delete statements over one shared RoomDatabase.
 * Each write method opens its own transaction around one of them, commits only after the statement
 * succeeds, and ends the transaction in a finally block. Reads come in three forms: blocking
 * getters, RxJava Singles that run their query when subscribed, and a Flowable that re-runs its
 * query when the videoHistory table changes. Paged reads bind limit and offset as SQL parameters.
 */
package de.dradefen.dalletec.data.database.video;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDao_Impl implements VideoDao {
  // Database that every statement and query runs against; each write begins and ends its own
  // transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfVideoHistoryEntity;

  private final EntityInsertionAdapter __insertionAdapterOfVideoPlaylistEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVideoHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVideoHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVideoHistory_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVideoPlaylist;

  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoHistoryEntity = new EntityInsertionAdapter<VideoHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE settles a constraint conflict by deleting the conflicting row and inserting
        // this one, so saving history for a key that is already stored does not throw.
        return "INSERT OR REPLACE INTO `videoHistory`(`videoId`,`lastPosition`,`updateTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoHistoryEntity value) {
        // Bind positions follow the column list above: 1 is the id, 2 the position, 3 the time. A
        // null id is bound as SQL NULL instead of being passed to bindString.
        if (value.getVideoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoId());
        }
        stmt.bindLong(2, value.getLastPosition());
        stmt.bindLong(3, value.getUpdateTime());
      }
    };
    this.__insertionAdapterOfVideoPlaylistEntity = new EntityInsertionAdapter<VideoPlaylistEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a repeated key, throw from the insert
        // instead of overwriting the stored row. This is the opposite of the history insert.
        return "INSERT OR ABORT INTO `videoPlaylist`(`videoId`,`insertionTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoPlaylistEntity value) {
        if (value.getVideoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoId());
        }
        stmt.bindLong(2, value.getInsertionTime());
      }
    };
    this.__updateAdapterOfVideoHistoryEntity = new EntityDeletionOrUpdateAdapter<VideoHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // The entity's own id fills both the SET and the WHERE, so the id value never changes.
        // Only position and time are rewritten, in the row whose id matches; if no row matches,
        // nothing changes.
        return "UPDATE OR ABORT `videoHistory` SET `videoId` = ?,`lastPosition` = ?,`updateTime` = ? WHERE `videoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoHistoryEntity value) {
        if (value.getVideoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoId());
        }
        stmt.bindLong(2, value.getLastPosition());
        stmt.bindLong(3, value.getUpdateTime());
        // Placeholder 4 is the WHERE argument. It is read from the same getter as placeholder 1.
        if (value.getVideoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoId());
        }
      }
    };
    // Each shared statement is compiled once and reused. Every acquire must be paired with a
    // release on the same object.
    this.__preparedStmtOfDeleteVideoHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM videoHistory WHERE videoId = ?";
        return _query;
      }
    };
    // The variant with the _1 suffix takes no arguments and empties the whole history table.
    this.__preparedStmtOfDeleteVideoHistory_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM videoHistory";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVideoPlaylist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM videoPlaylist WHERE videoId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertVideoHistory(VideoHistoryEntity videoHistoryEntity) {
    // Throws if the calling thread is inside a suspending Room transaction. This blocking call
    // must not run there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoHistoryEntity.insert(videoHistoryEntity);
      // Only a call to setTransactionSuccessful before endTransaction commits. If insert throws,
      // endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertVideoPlaylist(VideoPlaylistEntity videoPlaylistEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoPlaylistEntity.insert(videoPlaylistEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVideoHistory(VideoHistoryEntity videoHistoryEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of rows it affected, which is discarded here. An entity whose id
      // is absent therefore updates nothing and reports nothing.
      __updateAdapterOfVideoHistoryEntity.handle(videoHistoryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVideoHistory(String videoId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens. It is released in finally
    // only after endTransaction, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideoHistory.acquire();
    int _argIndex = 1;
    if (videoId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, videoId);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so deleting an id that is not stored is a silent no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVideoHistory.release(_stmt);
    }
  }

  @Override
  public void deleteVideoHistory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideoHistory_1.acquire();
    __db.beginTransaction();
    try {
      // Deletes every history row inside one transaction; an empty table simply yields zero rows
      // removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVideoHistory_1.release(_stmt);
    }
  }

  @Override
  public void deleteVideoPlaylist(String videoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideoPlaylist.acquire();
    int _argIndex = 1;
    if (videoId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, videoId);
    }
    __db.beginTransaction();
    try {
      // A missing playlist id removes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVideoPlaylist.release(_stmt);
    }
  }

  @Override
  public Single<List<VideoHistoryEntity>> loadVideosPlayed(int limit, int offset) {
    // There is no ORDER BY here, so the order of the page is whatever SQLite returns. Example:
    // limit 20 and offset 40 skip 40 rows and return at most the next 20.
    final String _sql = "SELECT * FROM videoHistory LIMIT ? OFFSET ?";
    // Takes a pooled query object with two argument slots, one per placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // fromCallable defers the query until subscription, and it runs again on each new
    // subscription. That works because the bound statement stays alive until the callable object
    // is finalized.
    return Single.fromCallable(new Callable<List<VideoHistoryEntity>>() {
      @Override
      public List<VideoHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indices are looked up once by name before the loop, and the lookup throws if a
          // column is absent.
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          // Sized from the cursor's row count so the list does not grow while rows are added.
          final List<VideoHistoryEntity> _result = new ArrayList<VideoHistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoHistoryEntity _item;
            final String _tmpVideoId;
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            final long _tmpLastPosition;
            _tmpLastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item = new VideoHistoryEntity(_tmpVideoId,_tmpLastPosition,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      // Returns the pooled query once the callable is garbage-collected. It cannot be released
      // after the first run, because the Single may be subscribed again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<VideoHistoryEntity> loadVideoHistory(String videoId) {
    final String _sql = "SELECT * FROM videoHistory WHERE videoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    return Single.fromCallable(new Callable<VideoHistoryEntity>() {
      @Override
      public VideoHistoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final VideoHistoryEntity _result;
          // Only the first row is read; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpVideoId;
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            final long _tmpLastPosition;
            _tmpLastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _result = new VideoHistoryEntity(_tmpVideoId,_tmpLastPosition,_tmpUpdateTime);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing row turns into an EmptyResultSetException
          // error carrying the SQL text.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The parameters are declared as offset then limit, but they are bound limit first to match the
  // LIMIT ? OFFSET ? order. Example: offset 0 and limit 10 give the ten most recently updated
  // entries.
  @Override
  public Single<List<VideoHistoryEntity>> loadVideoHistory(int offset, int limit) {
    final String _sql = "SELECT * FROM videoHistory ORDER BY updateTime DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return Single.fromCallable(new Callable<List<VideoHistoryEntity>>() {
      @Override
      public List<VideoHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final List<VideoHistoryEntity> _result = new ArrayList<VideoHistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoHistoryEntity _item;
            final String _tmpVideoId;
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            final long _tmpLastPosition;
            _tmpLastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item = new VideoHistoryEntity(_tmpVideoId,_tmpLastPosition,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public VideoHistoryEntity getVideoHistory(String videoId) {
    final String _sql = "SELECT * FROM videoHistory WHERE videoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    // This getter runs its query at once on the calling thread. That is why it checks the
    // transaction state here, while the Single-based reads do not.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final VideoHistoryEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        final long _tmpLastPosition;
        _tmpLastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result = new VideoHistoryEntity(_tmpVideoId,_tmpLastPosition,_tmpUpdateTime);
      } else {
        _result = null;
      }
      // A missing row returns null here, whereas loadVideoHistory(String) turns the same case into
      // an error.
      return _result;
    } finally {
      _cursor.close();
      // The query runs exactly once, so the pooled object is released right away instead of
      // waiting for finalization.
      _statement.release();
    }
  }

  @Override
  public Flowable<VideoHistoryEntity> observeVideoHistory(String videoId) {
    final String _sql = "SELECT * FROM videoHistory WHERE videoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    // createFlowable re-runs the callable whenever Room reports a change to the listed
    // videoHistory table, including writes made through this class. The false argument means the
    // query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"videoHistory"}, new Callable<VideoHistoryEntity>() {
      @Override
      public VideoHistoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final VideoHistoryEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpVideoId;
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            final long _tmpLastPosition;
            _tmpLastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _result = new VideoHistoryEntity(_tmpVideoId,_tmpLastPosition,_tmpUpdateTime);
          } else {
            _result = null;
          }
          // A null result, when no row matches the id, leads RxRoom to skip emitting for that
          // change rather than fail the stream.
          return _result;
        } finally {
          _cursor.close();
        }
      }
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<VideoPlaylistEntity>> loadVideoPlaylist(int offset, int limit) {
    // Newest insertions come first. Example: offset 10 and limit 10 give the second-newest block
    // of ten entries.
    final String _sql = "SELECT * FROM videoPlaylist ORDER BY insertionTime DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return Single.fromCallable(new Callable<List<VideoPlaylistEntity>>() {
      @Override
      public List<VideoPlaylistEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfInsertionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertionTime");
          // Each row maps to one entity; an empty table yields an empty list, not an error.
          final List<VideoPlaylistEntity> _result = new ArrayList<VideoPlaylistEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoPlaylistEntity _item;
            final String _tmpVideoId;
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            final long _tmpInsertionTime;
            _tmpInsertionTime = _cursor.getLong(_cursorIndexOfInsertionTime);
            _item = new VideoPlaylistEntity(_tmpVideoId,_tmpInsertionTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public VideoPlaylistEntity getVideoPlaylist(String videoId) {
    final String _sql = "SELECT * FROM videoPlaylist WHERE videoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    // Like getVideoHistory, this blocks the caller, so it must not run inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfInsertionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertionTime");
      final VideoPlaylistEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        final long _tmpInsertionTime;
        _tmpInsertionTime = _cursor.getLong(_cursorIndexOfInsertionTime);
        _result = new VideoPlaylistEntity(_tmpVideoId,_tmpInsertionTime);
      } else {
        _result = null;
      }
      // Returns null when the id is not in the playlist. Callers can use this to check for
      // membership before an insert, which throws on a constraint conflict.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
