/*
 * Persists teaser records in the SQLite table `teaser` and reads them back as TeaserEntity objects
 * through Room. Writes go through adapters built once in the constructor, each wrapped in its own
 * transaction; reads bind their arguments to a pooled query, walk a cursor, and rebuild each
 * entity column by column. The image map is stored as one string column via MapConverter, and the
 * subtitled flag as an integer. Rows are addressed by the pair id and widgetId, and every
 * statement here runs against the single RoomDatabase passed in at construction.
 */
package de.dradefen.dalletec.data.database.teaser;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.dradefen.dalletec.data.database.converters.MapConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements TeaserDao on Room's runtime helpers. The unchecked warning is suppressed because the
 * deletion and update adapter fields are declared with the raw EntityDeletionOrUpdateAdapter type
 * while they are built with the TeaserEntity type argument.
 */
@SuppressWarnings("unchecked")
public final class TeaserDao_Impl implements TeaserDao {
  /**
   * Database shared by every method; it opens transactions and runs queries, and all adapters and
   * the shared delete statement are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity with INSERT OR REPLACE, so an existing row that clashes on a unique key
   * is removed and the new one takes its place.
   */
  private final EntityInsertionAdapter<TeaserEntity> __insertionAdapterOfTeaserEntity;

  /**
   * Deletes one row matched by id and widgetId taken from the entity passed in; the other fields
   * of that entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTeaserEntity;

  /**
   * Rewrites all fifteen columns of the row whose current id and widgetId equal those of the
   * entity passed in.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTeaserEntity;

  /**
   * Reusable compiled statement for deleting by explicit widgetId and id strings; it must be
   * acquired and released around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only builds the adapter objects and stores the database; none of these calls touches the
   * database here.
   */
  public TeaserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind order below must match the column list in createQuery exactly, because parameters
    // are bound by position from 1 to 15.
    this.__insertionAdapterOfTeaserEntity = new EntityInsertionAdapter<TeaserEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here defines the positional parameters; adding a column means extending
        // both this list and bind, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `teaser`(`id`,`widgetId`,`shortTitle`,`mediumTitle`,`longTitle`,`type`,`images`,`duration`,`availableTo`,`seriesName`,`subtitled`,`channel`,`broadcastedOn`,`numberOfClips`,`widgetPosition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeaserEntity value) {
        // Nullable strings are bound as SQL NULL instead of being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getWidgetId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWidgetId());
        }
        if (value.getShortTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortTitle());
        }
        if (value.getMediumTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMediumTitle());
        }
        if (value.getLongTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLongTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        final String _tmp;
        // The image map is flattened to a single string by MapConverter; if the converter returns
        // null, the column is stored as NULL.
        _tmp = MapConverter.fromMap(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // Numeric fields are primitives on the entity, so they are bound directly with no null
        // check.
        stmt.bindLong(8, value.getDuration());
        stmt.bindLong(9, value.getAvailableTo());
        if (value.getSeriesName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSeriesName());
        }
        final int _tmp_1;
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        _tmp_1 = value.getSubtitled() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getChannel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getChannel());
        }
        stmt.bindLong(13, value.getBroadcastedOn());
        stmt.bindLong(14, value.getNumberOfClips());
        stmt.bindLong(15, value.getWidgetPosition());
      }
    };
    // Only the key pair is bound, at positions 1 and 2, matching the two placeholders of the
    // DELETE.
    this.__deletionAdapterOfTeaserEntity = new EntityDeletionOrUpdateAdapter<TeaserEntity>(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold; a row with the same id under another widgetId is kept.
        return "DELETE FROM `teaser` WHERE `id` = ? AND `widgetId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeaserEntity value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity deletes no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getWidgetId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWidgetId());
        }
      }
    };
    // The bind covers seventeen parameters: fifteen for SET followed by id and widgetId again for
    // WHERE.
    this.__updateAdapterOfTeaserEntity = new EntityDeletionOrUpdateAdapter<TeaserEntity>(__db) {
      @Override
      public String createQuery() {
        // Because WHERE uses the entity's own id and widgetId, an entity whose key fields were
        // changed matches only a row that already carries the new key, not the row it was loaded
        // from. OR REPLACE means a unique-key clash during the update removes the clashing row.
        return "UPDATE OR REPLACE `teaser` SET `id` = ?,`widgetId` = ?,`shortTitle` = ?,`mediumTitle` = ?,`longTitle` = ?,`type` = ?,`images` = ?,`duration` = ?,`availableTo` = ?,`seriesName` = ?,`subtitled` = ?,`channel` = ?,`broadcastedOn` = ?,`numberOfClips` = ?,`widgetPosition` = ? WHERE `id` = ? AND `widgetId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeaserEntity value) {
        // Positions 1 to 15 repeat the insertion adapter's binding for the SET clause, in the same
        // column order.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getWidgetId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWidgetId());
        }
        if (value.getShortTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortTitle());
        }
        if (value.getMediumTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMediumTitle());
        }
        if (value.getLongTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLongTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        final String _tmp;
        _tmp = MapConverter.fromMap(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindLong(8, value.getDuration());
        stmt.bindLong(9, value.getAvailableTo());
        if (value.getSeriesName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSeriesName());
        }
        final int _tmp_1;
        _tmp_1 = value.getSubtitled() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getChannel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getChannel());
        }
        stmt.bindLong(13, value.getBroadcastedOn());
        stmt.bindLong(14, value.getNumberOfClips());
        stmt.bindLong(15, value.getWidgetPosition());
        // Positions 16 and 17 fill the WHERE clause; with a null id or widgetId nothing matches
        // and the update changes no row.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
        if (value.getWidgetId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getWidgetId());
        }
      }
    };
    // Unlike the entity adapters, this statement takes its key values from plain arguments bound
    // by delete(String, String).
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders come in the order widgetId then id, which is the reverse of the
        // method's parameter order; the binding in delete(String, String) follows this SQL order.
        final String _query = "DELETE FROM teaser WHERE widgetId = ? AND id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TeaserEntity teaser) {
    // Room check that this blocking call is not made from inside a suspending transaction; it runs
    // before any work is done.
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful, end: if the adapter throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeaserEntity.insert(teaser);
      __db.setTransactionSuccessful();
    } finally {
      // Always reached, so the transaction is closed on both success and failure.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends TeaserEntity> teasers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the list, binding and executing the same compiled INSERT OR REPLACE
      // for each element; an empty list runs no statement but still commits an empty transaction.
      __insertionAdapterOfTeaserEntity.insert(teasers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row keyed by the entity's id and widgetId; if no row matches, the call completes
   * without error.
   */
  @Override
  public void delete(final TeaserEntity teaser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key pair and executes the DELETE, returning the affected row count, which
      // this method discards.
      __deletionAdapterOfTeaserEntity.handle(teaser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the same id and widgetId; if none exists, nothing is
   * inserted and no error is raised.
   */
  @Override
  public void update(final TeaserEntity teaser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected row count is discarded, so callers cannot tell whether a row was actually
      // changed.
      __updateAdapterOfTeaserEntity.handle(teaser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the update to each list element inside one transaction, so either all updates commit
   * or none do.
   */
  @Override
  public void updateAll(final List<? extends TeaserEntity> teaser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple reuses one compiled UPDATE statement, rebinding it for each element.
      __updateAdapterOfTeaserEntity.handleMultiple(teaser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by explicit keys without needing a full entity; for example, delete("a", "w1") binds
   * "w1" to position 1 and "a" to position 2, matching the SQL's widgetId-then-id order.
   */
  @Override
  public void delete(final String id, final String widgetId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a fresh one if it is already in use elsewhere; it
    // must go back through release once executed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Null arguments bind NULL, which never equals a stored value, so a null key deletes nothing.
    if (widgetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, widgetId);
    }
    // Position 2 is id; swapping these two bindings would delete rows whose widgetId equals the id
    // argument.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Binding happens before the transaction opens; only the execution itself is inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and sits in finally, so the shared statement is
      // returned even if execution throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Looks up by id alone, across all widgets. The query has no LIMIT or ORDER BY, so when several
   * widgets hold the same id, which of those rows is returned is not fixed by the SQL.
   */
  @Override
  public TeaserEntity getTeaser(final String id) {
    final String _sql = "SELECT * FROM teaser WHERE id = ?";
    // Takes a pooled query sized for one argument; it is returned to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `id = NULL` matches no row, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Reads run without an explicit transaction, since a single SELECT is already consistent on
    // its own.
    __db.assertNotSuspendingTransaction();
    // The cursor is used as SQLite returns it, without Room's optional in-memory copy.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are resolved by name once, before reading; a missing column throws here
      // instead of yielding wrong data later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
      final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
      final int _cursorIndexOfMediumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumTitle");
      final int _cursorIndexOfLongTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longTitle");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAvailableTo = CursorUtil.getColumnIndexOrThrow(_cursor, "availableTo");
      final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
      final int _cursorIndexOfSubtitled = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitled");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfBroadcastedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastedOn");
      final int _cursorIndexOfNumberOfClips = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfClips");
      final int _cursorIndexOfWidgetPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetPosition");
      final TeaserEntity _result;
      // Only the first row is read; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpWidgetId;
        _tmpWidgetId = _cursor.getString(_cursorIndexOfWidgetId);
        final String _tmpShortTitle;
        _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
        final String _tmpMediumTitle;
        _tmpMediumTitle = _cursor.getString(_cursorIndexOfMediumTitle);
        final String _tmpLongTitle;
        _tmpLongTitle = _cursor.getString(_cursorIndexOfLongTitle);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Map<String, String> _tmpImages;
        final String _tmp;
        // The stored image string is handed to MapConverter.toMap to rebuild the map, mirroring
        // fromMap on the write side.
        _tmp = _cursor.getString(_cursorIndexOfImages);
        _tmpImages = MapConverter.toMap(_tmp);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final long _tmpAvailableTo;
        _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
        final String _tmpSeriesName;
        _tmpSeriesName = _cursor.getString(_cursorIndexOfSeriesName);
        final boolean _tmpSubtitled;
        final int _tmp_1;
        // Any non-zero stored value reads as true, so a stored 2 would also become true, not just
        // 1.
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubtitled);
        _tmpSubtitled = _tmp_1 != 0;
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        final long _tmpBroadcastedOn;
        _tmpBroadcastedOn = _cursor.getLong(_cursorIndexOfBroadcastedOn);
        final int _tmpNumberOfClips;
        _tmpNumberOfClips = _cursor.getInt(_cursorIndexOfNumberOfClips);
        final int _tmpWidgetPosition;
        _tmpWidgetPosition = _cursor.getInt(_cursorIndexOfWidgetPosition);
        _result = new TeaserEntity(_tmpId,_tmpWidgetId,_tmpShortTitle,_tmpMediumTitle,_tmpLongTitle,_tmpType,_tmpImages,_tmpDuration,_tmpAvailableTo,_tmpSeriesName,_tmpSubtitled,_tmpChannel,_tmpBroadcastedOn,_tmpNumberOfClips,_tmpWidgetPosition);
      } else {
        // No matching row gives null, not an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both happen even if
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the single row with both key parts; nulls in either argument bind NULL and find
   * nothing, giving null.
   */
  @Override
  public TeaserEntity getTeaser(final String id, final String widgetId) {
    // Unlike the one-argument getTeaser, both parts of the key are constrained, so at most the row
    // for that widget is matched.
    final String _sql = "SELECT * FROM teaser WHERE id = ? AND widgetId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (widgetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, widgetId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
      final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
      final int _cursorIndexOfMediumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumTitle");
      final int _cursorIndexOfLongTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longTitle");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAvailableTo = CursorUtil.getColumnIndexOrThrow(_cursor, "availableTo");
      final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
      final int _cursorIndexOfSubtitled = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitled");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfBroadcastedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastedOn");
      final int _cursorIndexOfNumberOfClips = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfClips");
      final int _cursorIndexOfWidgetPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetPosition");
      final TeaserEntity _result;
      // Reads the same fifteen columns into a TeaserEntity exactly as the one-argument lookup
      // does.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpWidgetId;
        _tmpWidgetId = _cursor.getString(_cursorIndexOfWidgetId);
        final String _tmpShortTitle;
        _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
        final String _tmpMediumTitle;
        _tmpMediumTitle = _cursor.getString(_cursorIndexOfMediumTitle);
        final String _tmpLongTitle;
        _tmpLongTitle = _cursor.getString(_cursorIndexOfLongTitle);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Map<String, String> _tmpImages;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImages);
        _tmpImages = MapConverter.toMap(_tmp);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final long _tmpAvailableTo;
        _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
        final String _tmpSeriesName;
        _tmpSeriesName = _cursor.getString(_cursorIndexOfSeriesName);
        final boolean _tmpSubtitled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubtitled);
        _tmpSubtitled = _tmp_1 != 0;
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        final long _tmpBroadcastedOn;
        _tmpBroadcastedOn = _cursor.getLong(_cursorIndexOfBroadcastedOn);
        final int _tmpNumberOfClips;
        _tmpNumberOfClips = _cursor.getInt(_cursorIndexOfNumberOfClips);
        final int _tmpWidgetPosition;
        _tmpWidgetPosition = _cursor.getInt(_cursorIndexOfWidgetPosition);
        _result = new TeaserEntity(_tmpId,_tmpWidgetId,_tmpShortTitle,_tmpMediumTitle,_tmpLongTitle,_tmpType,_tmpImages,_tmpDuration,_tmpAvailableTo,_tmpSeriesName,_tmpSubtitled,_tmpChannel,_tmpBroadcastedOn,_tmpNumberOfClips,_tmpWidgetPosition);
      } else {
        // Null when there is no row for this id and widgetId pair.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with this id as a Single. The argument is bound at once, but the query only
   * runs when the Single is subscribed, on whatever thread the subscription executes.
   */
  @Override
  public Single<List<TeaserEntity>> loadTeaser(final String id) {
    final String _sql = "SELECT * FROM teaser WHERE id = ?";
    // This pooled query outlives the method call, because the callable below reuses it on every
    // subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // fromCallable reruns call for each subscriber, so each subscription sees the table as it is
    // at that moment; an exception thrown inside call becomes an error signal.
    return Single.fromCallable(new Callable<List<TeaserEntity>>() {
      @Override
      public List<TeaserEntity> call() throws Exception {
        // Unlike the blocking reads, no suspending-transaction check runs before this query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
          final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
          final int _cursorIndexOfMediumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumTitle");
          final int _cursorIndexOfLongTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longTitle");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAvailableTo = CursorUtil.getColumnIndexOrThrow(_cursor, "availableTo");
          final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
          final int _cursorIndexOfSubtitled = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitled");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfBroadcastedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastedOn");
          final int _cursorIndexOfNumberOfClips = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfClips");
          final int _cursorIndexOfWidgetPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetPosition");
          // getCount supplies the initial capacity, so the list is not grown while rows are added.
          final List<TeaserEntity> _result = new ArrayList<TeaserEntity>(_cursor.getCount());
          // Every matching row becomes one entity; with no match the loop never runs and the
          // Single emits an empty list instead of an error.
          while(_cursor.moveToNext()) {
            final TeaserEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpWidgetId;
            _tmpWidgetId = _cursor.getString(_cursorIndexOfWidgetId);
            final String _tmpShortTitle;
            _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
            final String _tmpMediumTitle;
            _tmpMediumTitle = _cursor.getString(_cursorIndexOfMediumTitle);
            final String _tmpLongTitle;
            _tmpLongTitle = _cursor.getString(_cursorIndexOfLongTitle);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Map<String, String> _tmpImages;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImages);
            _tmpImages = MapConverter.toMap(_tmp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpAvailableTo;
            _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
            final String _tmpSeriesName;
            _tmpSeriesName = _cursor.getString(_cursorIndexOfSeriesName);
            final boolean _tmpSubtitled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubtitled);
            _tmpSubtitled = _tmp_1 != 0;
            final String _tmpChannel;
            _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
            final long _tmpBroadcastedOn;
            _tmpBroadcastedOn = _cursor.getLong(_cursorIndexOfBroadcastedOn);
            final int _tmpNumberOfClips;
            _tmpNumberOfClips = _cursor.getInt(_cursorIndexOfNumberOfClips);
            final int _tmpWidgetPosition;
            _tmpWidgetPosition = _cursor.getInt(_cursorIndexOfWidgetPosition);
            _item = new TeaserEntity(_tmpId,_tmpWidgetId,_tmpShortTitle,_tmpMediumTitle,_tmpLongTitle,_tmpType,_tmpImages,_tmpDuration,_tmpAvailableTo,_tmpSeriesName,_tmpSubtitled,_tmpChannel,_tmpBroadcastedOn,_tmpNumberOfClips,_tmpWidgetPosition);
            _result.add(_item);
          }
          // The cursor is closed on each call, but the query object is kept for later
          // subscriptions.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is only returned when the callable is garbage-collected, since any
      // subscription may still need it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads the entire table in one list; the SQL has no ORDER BY, so row order is whatever SQLite
   * yields.
   */
  @Override
  public List<TeaserEntity> getAll() {
    // A query with no arguments still needs a pooled statement, acquired with zero bind slots.
    final String _sql = "SELECT * FROM teaser";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
      final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
      final int _cursorIndexOfMediumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumTitle");
      final int _cursorIndexOfLongTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longTitle");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAvailableTo = CursorUtil.getColumnIndexOrThrow(_cursor, "availableTo");
      final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
      final int _cursorIndexOfSubtitled = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitled");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfBroadcastedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastedOn");
      final int _cursorIndexOfNumberOfClips = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfClips");
      final int _cursorIndexOfWidgetPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetPosition");
      // An empty table gives an empty list, never null.
      final List<TeaserEntity> _result = new ArrayList<TeaserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeaserEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpWidgetId;
        _tmpWidgetId = _cursor.getString(_cursorIndexOfWidgetId);
        final String _tmpShortTitle;
        _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
        final String _tmpMediumTitle;
        _tmpMediumTitle = _cursor.getString(_cursorIndexOfMediumTitle);
        final String _tmpLongTitle;
        _tmpLongTitle = _cursor.getString(_cursorIndexOfLongTitle);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Map<String, String> _tmpImages;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImages);
        _tmpImages = MapConverter.toMap(_tmp);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final long _tmpAvailableTo;
        _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
        final String _tmpSeriesName;
        _tmpSeriesName = _cursor.getString(_cursorIndexOfSeriesName);
        final boolean _tmpSubtitled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubtitled);
        _tmpSubtitled = _tmp_1 != 0;
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        final long _tmpBroadcastedOn;
        _tmpBroadcastedOn = _cursor.getLong(_cursorIndexOfBroadcastedOn);
        final int _tmpNumberOfClips;
        _tmpNumberOfClips = _cursor.getInt(_cursorIndexOfNumberOfClips);
        final int _tmpWidgetPosition;
        _tmpWidgetPosition = _cursor.getInt(_cursorIndexOfWidgetPosition);
        _item = new TeaserEntity(_tmpId,_tmpWidgetId,_tmpShortTitle,_tmpMediumTitle,_tmpLongTitle,_tmpType,_tmpImages,_tmpDuration,_tmpAvailableTo,_tmpSeriesName,_tmpSubtitled,_tmpChannel,_tmpBroadcastedOn,_tmpNumberOfClips,_tmpWidgetPosition);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the teasers of one widget, ordered by widgetPosition ascending; a null widgetId
   * matches nothing and yields an empty list.
   */
  @Override
  public List<TeaserEntity> getTeasersForWidget(final String widgetId) {
    // Only widgetPosition orders the rows, so teasers sharing a position come back in no fixed
    // order.
    final String _sql = "SELECT * FROM teaser WHERE widgetId = ? ORDER BY widgetPosition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (widgetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, widgetId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
      final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
      final int _cursorIndexOfMediumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumTitle");
      final int _cursorIndexOfLongTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longTitle");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAvailableTo = CursorUtil.getColumnIndexOrThrow(_cursor, "availableTo");
      final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
      final int _cursorIndexOfSubtitled = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitled");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfBroadcastedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastedOn");
      final int _cursorIndexOfNumberOfClips = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfClips");
      final int _cursorIndexOfWidgetPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetPosition");
      final List<TeaserEntity> _result = new ArrayList<TeaserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeaserEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpWidgetId;
        _tmpWidgetId = _cursor.getString(_cursorIndexOfWidgetId);
        final String _tmpShortTitle;
        _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
        final String _tmpMediumTitle;
        _tmpMediumTitle = _cursor.getString(_cursorIndexOfMediumTitle);
        final String _tmpLongTitle;
        _tmpLongTitle = _cursor.getString(_cursorIndexOfLongTitle);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Map<String, String> _tmpImages;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImages);
        _tmpImages = MapConverter.toMap(_tmp);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final long _tmpAvailableTo;
        _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
        final String _tmpSeriesName;
        _tmpSeriesName = _cursor.getString(_cursorIndexOfSeriesName);
        final boolean _tmpSubtitled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubtitled);
        _tmpSubtitled = _tmp_1 != 0;
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        final long _tmpBroadcastedOn;
        _tmpBroadcastedOn = _cursor.getLong(_cursorIndexOfBroadcastedOn);
        final int _tmpNumberOfClips;
        _tmpNumberOfClips = _cursor.getInt(_cursorIndexOfNumberOfClips);
        final int _tmpWidgetPosition;
        _tmpWidgetPosition = _cursor.getInt(_cursorIndexOfWidgetPosition);
        _item = new TeaserEntity(_tmpId,_tmpWidgetId,_tmpShortTitle,_tmpMediumTitle,_tmpLongTitle,_tmpType,_tmpImages,_tmpDuration,_tmpAvailableTo,_tmpSeriesName,_tmpSubtitled,_tmpChannel,_tmpBroadcastedOn,_tmpNumberOfClips,_tmpWidgetPosition);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose availableTo is strictly below the given value; for example, with timestamp
   * 1000 a row with availableTo 999 is included and one with 1000 is not.
   */
  @Override
  public List<TeaserEntity> getExpiredTeasers(final long timestamp) {
    // The comparison uses the value exactly as given, so the caller must pass it in the same unit
    // as the stored availableTo.
    final String _sql = "SELECT * FROM teaser WHERE availableTo < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The timestamp is a primitive, so it is bound directly as a long with no null case.
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
      final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
      final int _cursorIndexOfMediumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumTitle");
      final int _cursorIndexOfLongTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longTitle");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAvailableTo = CursorUtil.getColumnIndexOrThrow(_cursor, "availableTo");
      final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
      final int _cursorIndexOfSubtitled = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitled");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfBroadcastedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastedOn");
      final int _cursorIndexOfNumberOfClips = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfClips");
      final int _cursorIndexOfWidgetPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetPosition");
      // Rows come in no fixed order, since the query sorts nothing.
      final List<TeaserEntity> _result = new ArrayList<TeaserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeaserEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpWidgetId;
        _tmpWidgetId = _cursor.getString(_cursorIndexOfWidgetId);
        final String _tmpShortTitle;
        _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
        final String _tmpMediumTitle;
        _tmpMediumTitle = _cursor.getString(_cursorIndexOfMediumTitle);
        final String _tmpLongTitle;
        _tmpLongTitle = _cursor.getString(_cursorIndexOfLongTitle);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Map<String, String> _tmpImages;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImages);
        _tmpImages = MapConverter.toMap(_tmp);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final long _tmpAvailableTo;
        _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
        final String _tmpSeriesName;
        _tmpSeriesName = _cursor.getString(_cursorIndexOfSeriesName);
        final boolean _tmpSubtitled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubtitled);
        _tmpSubtitled = _tmp_1 != 0;
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        final long _tmpBroadcastedOn;
        _tmpBroadcastedOn = _cursor.getLong(_cursorIndexOfBroadcastedOn);
        final int _tmpNumberOfClips;
        _tmpNumberOfClips = _cursor.getInt(_cursorIndexOfNumberOfClips);
        final int _tmpWidgetPosition;
        _tmpWidgetPosition = _cursor.getInt(_cursorIndexOfWidgetPosition);
        _item = new TeaserEntity(_tmpId,_tmpWidgetId,_tmpShortTitle,_tmpMediumTitle,_tmpLongTitle,_tmpType,_tmpImages,_tmpDuration,_tmpAvailableTo,_tmpSeriesName,_tmpSubtitled,_tmpChannel,_tmpBroadcastedOn,_tmpNumberOfClips,_tmpWidgetPosition);
        _result.add(_item);
      }
      // No expired rows yields an empty list; the rows are only returned, never removed, by this
      // method.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
