/*
 * Stores and reads a per-day channel guide in a Room database: the guides table holds one ordered
 * row per channel and day, and guideEntry holds the broadcasts shown on that channel and day.
 * Writes go through insertion, update and deletion adapters or reusable shared statements, each
 * inside a transaction that commits only if the statement finishes without throwing. Reads bind
 * channel and date into a pooled RoomSQLiteQuery and map cursor rows back to entities, with
 * MapConverter turning the images map into a string on write and back on read. The blocking read
 * runs on the caller's thread, while the Single and Flowable reads wait for a subscription before
 * querying.
 */
package de.dradefen.dalletec.data.database.guide;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.dradefen.dalletec.data.database.converters.MapConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GuideDao_Impl implements GuideDao {
  // The database every adapter and statement below is bound to; each method opens and closes its
  // transaction on it.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so an entry whose key already exists overwrites the stored row instead
  // of failing.
  private final EntityInsertionAdapter __insertionAdapterOfGuideEntryEntity;

  private final EntityInsertionAdapter __insertionAdapterOfGuideEntity;

  // Matches rows on id, channel and date together, the same three columns the update adapter uses
  // to find its row.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGuideEntryEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGuideEntryEntity;

  // The four shared statements are compiled once and reused through acquire and release; each
  // takes one date parameter.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGuides;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGuidesBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGuideEntries;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGuideEntriesBefore;

  public GuideDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGuideEntryEntity = new EntityInsertionAdapter<GuideEntryEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 8 used in bind below.
        return "INSERT OR REPLACE INTO `guideEntry`(`id`,`channel`,`date`,`broadcastTime`,`title`,`showName`,`images`,`clips`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuideEntryEntity value) {
        // A null string is bound as SQL NULL instead of being handed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannel());
        }
        // date and broadcastTime come from primitive getters and are bound with bindLong, so they
        // are never NULL.
        stmt.bindLong(3, value.getDate());
        stmt.bindLong(4, value.getBroadcastTime());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getShowName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShowName());
        }
        final String _tmp;
        // The images map is stored as a single string produced by MapConverter; a null result is
        // written as NULL.
        _tmp = MapConverter.fromMap(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // clips is bound as a long but read back with getInt, so it must fit in an int.
        stmt.bindLong(8, value.getClips());
      }
    };
    this.__insertionAdapterOfGuideEntity = new EntityInsertionAdapter<GuideEntity>(__db) {
      @Override
      public String createQuery() {
        // An existing guides row with the same key is replaced, which lets a day's channel order
        // be rewritten by inserting again.
        return "INSERT OR REPLACE INTO `guides`(`channelId`,`date`,`position`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuideEntity value) {
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
        stmt.bindLong(2, value.getDate());
        stmt.bindLong(3, value.getPosition());
      }
    };
    this.__deletionAdapterOfGuideEntryEntity = new EntityDeletionOrUpdateAdapter<GuideEntryEntity>(__db) {
      @Override
      public String createQuery() {
        // If id or channel is null it binds NULL, and `= NULL` never matches in SQL, so such an
        // entity deletes nothing.
        return "DELETE FROM `guideEntry` WHERE `id` = ? AND `channel` = ? AND `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuideEntryEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannel());
        }
        stmt.bindLong(3, value.getDate());
      }
    };
    this.__updateAdapterOfGuideEntryEntity = new EntityDeletionOrUpdateAdapter<GuideEntryEntity>(__db) {
      @Override
      public String createQuery() {
        // All eight columns are written, and the row is found by the key in parameters 9 to 11; OR
        // REPLACE resolves any conflict by replacing the clashing row.
        return "UPDATE OR REPLACE `guideEntry` SET `id` = ?,`channel` = ?,`date` = ?,`broadcastTime` = ?,`title` = ?,`showName` = ?,`images` = ?,`clips` = ? WHERE `id` = ? AND `channel` = ? AND `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuideEntryEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannel());
        }
        stmt.bindLong(3, value.getDate());
        stmt.bindLong(4, value.getBroadcastTime());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getShowName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShowName());
        }
        final String _tmp;
        _tmp = MapConverter.fromMap(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindLong(8, value.getClips());
        // The WHERE parameters repeat the entity's own id, channel and date, so an update cannot
        // move a row to a new key. For id "a", channel "c" and date 5, parameters 1, 2, 3 and 9,
        // 10, 11 are all "a", "c", 5.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChannel());
        }
        stmt.bindLong(11, value.getDate());
      }
    };
    this.__preparedStmtOfDeleteGuides = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the guides rows whose date equals the bound value.
        final String _query = "DELETE FROM guides WHERE date =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGuidesBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with date 10, rows dated 9 are removed and rows dated 10 are kept.
        final String _query = "DELETE FROM guides WHERE date <?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGuideEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the entries of the exact day given, on every channel.
        final String _query = "DELETE FROM guideEntry WHERE date =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGuideEntriesBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same strict less-than rule as for guides, applied to entries.
        final String _query = "DELETE FROM guideEntry WHERE date <?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GuideEntryEntity entity) {
    // Checks with Room that no suspending transaction is open before this blocking transaction
    // starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGuideEntryEntity.insert(entity);
      // Marking success before endTransaction is what makes the change commit; if the insert
      // throws, this is skipped and endTransaction in finally rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends GuideEntryEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element leaves none of
      // them stored.
      __insertionAdapterOfGuideEntryEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGuide(final GuideEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replaces any guides row with the same key, per the adapter's INSERT OR REPLACE.
      __insertionAdapterOfGuideEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GuideEntryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; an entity with no matching row is a silent no-op.
      __deletionAdapterOfGuideEntryEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GuideEntryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity with no stored row changes nothing, since UPDATE never inserts.
      __updateAdapterOfGuideEntryEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends GuideEntryEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated in turn within the same transaction, so all succeed or all roll
      // back.
      __updateAdapterOfGuideEntryEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGuides(final long date) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts and released in finally only after
    // endTransaction, so it is never returned while still running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGuides.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, date);
    __db.beginTransaction();
    try {
      // The number of deleted rows is not reported to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGuides.release(_stmt);
    }
  }

  @Override
  public void deleteGuidesBefore(final long date) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, run and release order as deleteGuides, with the less-than statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGuidesBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, date);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGuidesBefore.release(_stmt);
    }
  }

  @Override
  public void deleteGuideEntries(final long date) {
    __db.assertNotSuspendingTransaction();
    // Deletes entries for one exact day; the guides rows for that day are left for deleteGuides.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGuideEntries.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, date);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGuideEntries.release(_stmt);
    }
  }

  @Override
  public void deleteGuideEntriesBefore(final long date) {
    __db.assertNotSuspendingTransaction();
    // Pairs with deleteGuidesBefore so both tables can be trimmed up to the same cutoff.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGuideEntriesBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, date);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGuideEntriesBefore.release(_stmt);
    }
  }

  @Override
  public Single<List<GuideEntryEntity>> loadGuideEntries(final String channel, final long date) {
    // Returns one channel's entries for one day, earliest broadcastTime first.
    final String _sql = "SELECT * FROM guideEntry WHERE channel =? AND date =? ORDER BY broadcastTime ASC";
    // Takes a pooled query sized for two parameters; it is released later in finalize, not here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null channel binds NULL, which `channel = NULL` never matches, so the result is then
    // empty.
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, date);
    // Nothing is queried until subscription, and every subscription runs the query again on the
    // subscriber's thread.
    return Single.fromCallable(new Callable<List<GuideEntryEntity>>() {
      @Override
      public List<GuideEntryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per run, and a missing column throws
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfBroadcastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTime");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfClips = CursorUtil.getColumnIndexOrThrow(_cursor, "clips");
          // The list is sized from the row count up front; no match gives an empty list, not null.
          final List<GuideEntryEntity> _result = new ArrayList<GuideEntryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GuideEntryEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpChannel;
            _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final long _tmpBroadcastTime;
            _tmpBroadcastTime = _cursor.getLong(_cursorIndexOfBroadcastTime);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpShowName;
            _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
            final Map<String, String> _tmpImages;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImages);
            // The stored images string is turned back into a map by the same converter used when
            // writing.
            _tmpImages = MapConverter.toMap(_tmp);
            final int _tmpClips;
            _tmpClips = _cursor.getInt(_cursorIndexOfClips);
            // Values are passed to the constructor in table column order.
            _item = new GuideEntryEntity(_tmpId,_tmpChannel,_tmpDate,_tmpBroadcastTime,_tmpTitle,_tmpShowName,_tmpImages,_tmpClips);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is given back only when this callable is finalized, since every
        // subscription reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public List<GuideEntryEntity> getGuideEntries(final String channel, final long date) {
    final String _sql = "SELECT * FROM guideEntry WHERE channel =? AND date =? ORDER BY broadcastTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, date);
    // The query runs right away on the calling thread, so it must not be called inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfBroadcastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfClips = CursorUtil.getColumnIndexOrThrow(_cursor, "clips");
      final List<GuideEntryEntity> _result = new ArrayList<GuideEntryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GuideEntryEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final long _tmpBroadcastTime;
        _tmpBroadcastTime = _cursor.getLong(_cursorIndexOfBroadcastTime);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShowName;
        _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        final Map<String, String> _tmpImages;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImages);
        _tmpImages = MapConverter.toMap(_tmp);
        final int _tmpClips;
        _tmpClips = _cursor.getInt(_cursorIndexOfClips);
        _item = new GuideEntryEntity(_tmpId,_tmpChannel,_tmpDate,_tmpBroadcastTime,_tmpTitle,_tmpShowName,_tmpImages,_tmpClips);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Rx reads, the query is released as soon as the cursor closes, because it is
      // used only once.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<GuideEntity>> observeGuides(final long date) {
    // Returns a day's guides rows ordered by position ascending, lowest first.
    final String _sql = "SELECT * FROM guides WHERE date =? ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    // The query runs again and a new list is emitted whenever the guides table changes; writes to
    // guideEntry do not trigger it.
    return RxRoom.createFlowable(__db, false, new String[]{"guides"}, new Callable<List<GuideEntity>>() {
      @Override
      public List<GuideEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final List<GuideEntity> _result = new ArrayList<GuideEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GuideEntity _item;
            final String _tmpChannelId;
            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final int _tmpPosition;
            // position is read as an int, matching the order used in the query.
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            // Each row yields a new GuideEntity, so each emission is a separate list of new
            // objects.
            _item = new GuideEntity(_tmpChannelId,_tmpDate,_tmpPosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released when the callable is finalized, since every re-query of the flow reuses the
        // same statement.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<GuideEntity>> loadAllGuides(final long date) {
    final String _sql = "SELECT * FROM guides WHERE date =? ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    // Same query as observeGuides, but it emits once per subscription and does not watch the table
    // for changes.
    return Single.fromCallable(new Callable<List<GuideEntity>>() {
      @Override
      public List<GuideEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final List<GuideEntity> _result = new ArrayList<GuideEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GuideEntity _item;
            final String _tmpChannelId;
            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item = new GuideEntity(_tmpChannelId,_tmpDate,_tmpPosition);
            _result.add(_item);
          }
          // An empty list is emitted when no guides exist for the date.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalize for the same reason as in observeGuides: each subscription runs the
        // query again.
        _statement.release();
      }
    });
  }
}
