/*
 * Maps WidgetEntity objects to rows of the widget table and back, implementing WidgetDao on top of
 * a RoomDatabase. The constructor builds three statement adapters once, for insert, delete and
 * update, and each copies an entity's fields into statement parameters. Every write method wraps
 * its adapter call in its own database transaction. The two read methods run the same
 * page-and-channel query ordered by position: one runs it at once on the calling thread, the other
 * runs it lazily inside an RxJava Single. Both turn cursor rows into new entities through setters.
 */
package de.dradefen.dalletec.data.database.widget;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetDao_Impl implements WidgetDao {
  // Shared by every adapter and method: writes run their transactions on it and reads query
  // through it.
  private final RoomDatabase db;

  // Built once and reused for each insert; its statement replaces a conflicting row instead of
  // failing.
  private final EntityInsertionAdapter<WidgetEntity> __insertionAdapterOfWidgetEntity;

  private final EntityDeletionOrUpdateAdapter<WidgetEntity> __deletionAdapterOfWidgetEntity;

  private final EntityDeletionOrUpdateAdapter<WidgetEntity> __updateAdapterOfWidgetEntity;

  public WidgetDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfWidgetEntity = new EntityInsertionAdapter<WidgetEntity>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders, filled by bind below in the order id, position, title, type, page,
        // channel.
        return "INSERT OR REPLACE INTO `widget`(`id`,`position`,`title`,`type`,`page`,`channel`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetEntity value) {
        // Each nullable string column is bound as SQL NULL when its getter returns null, because
        // bindString cannot take null; position is a primitive and is always bound as a long.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getPosition());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getPage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPage());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChannel());
        }
      }
    };
    this.__deletionAdapterOfWidgetEntity = new EntityDeletionOrUpdateAdapter<WidgetEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the passed entity play no part in which
        // row is removed.
        return "DELETE FROM `widget` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfWidgetEntity = new EntityDeletionOrUpdateAdapter<WidgetEntity>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: parameter 1 sets it and parameter 7 selects the row, and both come
        // from the same getter. For a widget with id "a" and position 3, this runs SET id='a',
        // position=3, ... WHERE id='a', so the id stays the same and only the other columns
        // change.
        return "UPDATE OR REPLACE `widget` SET `id` = ?,`position` = ?,`title` = ?,`type` = ?,`page` = ?,`channel` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getPosition());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getPage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPage());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChannel());
        }
        // Parameter 7 feeds the WHERE clause; if the id is null, id = NULL matches no row and
        // nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final WidgetEntity widget) {
    // Throws if the database is inside a coroutine-suspending transaction, where a blocking call
    // like this one is not allowed; it runs before any write starts.
    db.assertNotSuspendingTransaction();
    // Same pattern as every write below: begin, write through the adapter, mark success, end in
    // finally.
    db.beginTransaction();
    try {
      __insertionAdapterOfWidgetEntity.insert(widget);
      // Marking success before endTransaction is what commits; if the adapter throws, this line is
      // skipped and endTransaction rolls the insert back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends WidgetEntity> widgets) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All entities are written inside one transaction, so a failure part way through also rolls
      // back the rows written earlier; an empty list writes no rows.
      __insertionAdapterOfWidgetEntity.insert(widgets);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final WidgetEntity widget) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the count of deleted rows, which is dropped here, so deleting a widget
      // whose id is not in the table is not an error.
      __deletionAdapterOfWidgetEntity.handle(widget);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final WidgetEntity widget) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfWidgetEntity.handle(widget);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends WidgetEntity> widgets) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Every widget is updated in the same transaction, so either all the updates commit or none
      // do.
      __updateAdapterOfWidgetEntity.handleMultiple(widgets);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<WidgetEntity> getWidgetsForPage(final String page, final String channel) {
    // Comparisons use SQL =, so a null page or channel matches no row and the result is an empty
    // list.
    final String _sql = "SELECT * FROM widget WHERE page =? AND channel =? ORDER BY position";
    // Takes a pooled query with room for two arguments; it has to be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (page == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, page);
    }
    _argIndex = 2;
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    db.assertNotSuspendingTransaction();
    // The query runs at once on the calling thread, so this method blocks until the rows are read.
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      // Column positions are looked up once, before the loop; a missing column throws instead of
      // reading from a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      // Sized to the row count so the list does not grow while filling; zero rows give an empty
      // list, not null.
      final List<WidgetEntity> _result = new ArrayList<WidgetEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WidgetEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpPage;
        _tmpPage = _cursor.getString(_cursorIndexOfPage);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        // Each row becomes a fresh entity filled through setters, with the same columns the
        // adapters bind.
        _item = new WidgetEntity();
        _item.setId(_tmpId);
        _item.setPosition(_tmpPosition);
        _item.setTitle(_tmpTitle);
        _item.setType(_tmpType);
        _item.setPage(_tmpPage);
        _item.setChannel(_tmpChannel);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if reading throws, so the pooled
      // query goes back for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<WidgetEntity>> loadWidgetsForPage(final String page, final String channel) {
    final String _sql = "SELECT * FROM widget WHERE page =? AND channel =? ORDER BY position";
    // The arguments are bound here, when the Single is built, not when it is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (page == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, page);
    }
    _argIndex = 2;
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    // Nothing touches the database until subscription; each subscriber runs the query again, with
    // the same bound arguments, on whatever thread it subscribes on.
    return Single.fromCallable(new Callable<List<WidgetEntity>>() {
      @Override
      public List<WidgetEntity> call() throws Exception {
        // Unlike the blocking version, this path makes no assertNotSuspendingTransaction check
        // before querying.
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final List<WidgetEntity> _result = new ArrayList<WidgetEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WidgetEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpPage;
            _tmpPage = _cursor.getString(_cursorIndexOfPage);
            final String _tmpChannel;
            _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
            _item = new WidgetEntity();
            _item.setId(_tmpId);
            _item.setPosition(_tmpPosition);
            _item.setTitle(_tmpTitle);
            _item.setType(_tmpType);
            _item.setPage(_tmpPage);
            _item.setChannel(_tmpChannel);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays held so that later
          // subscriptions can run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is given back only when the garbage collector finalizes this
        // callable.
        _statement.release();
      }
    });
  }
}
