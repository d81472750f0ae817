/*
 * Reads and writes rename_record rows: insert one, flag one as undone, list a batch's rows newest
 * first, and delete a batch's rows. Every suspend method hands its work to CoroutinesRoom.execute,
 * so the SQL runs off the caller's thread. The three writes each run inside a transaction. The
 * insert adapter and the two shared statements are built once in init, and each call acquires a
 * compiled statement and releases it afterwards for reuse. The undone flag is stored as 0 or 1.
 */
package records

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.lorvavo.app.`data`.local.database.dao.RenameRecordDao
import com.lorvavo.app.`data`.local.database.entity.RenameRecordEntity
import java.lang.Class
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlin.Boolean
import kotlin.Int
import kotlin.Long
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.List
import kotlin.collections.MutableList
import kotlin.jvm.JvmStatic

/**
 * Room's implementation of RenameRecordDao over the SQL its annotations give.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class RenameRecordDao_Impl(
  __db: RoomDatabase,
) : RenameRecordDao {
  private val __db: RoomDatabase

  /**
   * Holds the compiled INSERT and binds one entity per call.
   */
  private val __insertionAdapterOfRenameRecordEntity: EntityInsertionAdapter<RenameRecordEntity>

  /**
   * Single compiled UPDATE reused across calls; each use must pair acquire with release.
   */
  private val __preparedStmtOfMarkUndone: SharedSQLiteStatement

  /**
   * Single compiled DELETE, reused in the same way as the update statement.
   */
  private val __preparedStmtOfDeleteByBatchId: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfRenameRecordEntity = object :
        EntityInsertionAdapter<RenameRecordEntity>(__db) {
      // OR REPLACE overwrites a row whose id already exists. nullif(?, 0) turns an id of 0 into
      // NULL, so SQLite assigns a new one. Example: an entity with id 0 gets the next free id,
      // while one with id 7 replaces row 7.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `rename_record` (`id`,`batch_id`,`media_uri`,`original_name`,`new_name`,`media_type`,`renamed_at`,`undone`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      // Bind positions 1 to 8 follow the column order in the INSERT above.
      protected override fun bind(statement: SupportSQLiteStatement, entity: RenameRecordEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.batchId)
        statement.bindString(3, entity.mediaUri)
        statement.bindString(4, entity.originalName)
        statement.bindString(5, entity.newName)
        statement.bindString(6, entity.mediaType)
        statement.bindLong(7, entity.renamedAt)
        // true is stored as 1 and false as 0; findByBatchId reads any non-zero value back as true.
        val _tmp: Int = if (entity.undone) 1 else 0
        statement.bindLong(8, _tmp.toLong())
      }
    }
    this.__preparedStmtOfMarkUndone = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE rename_record SET undone = 1 WHERE id = ?"
        return _query
      }
    }
    this.__preparedStmtOfDeleteByBatchId = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM rename_record WHERE batch_id = ?"
        return _query
      }
    }
  }

  /**
   * Returns the row id of the inserted or replaced row.
   */
  public override suspend fun insert(record: RenameRecordEntity): Long =
      CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfRenameRecordEntity.insertAndReturnId(record)
        // Marked successful only after the insert returns. If it throws, endTransaction rolls the
        // insert back.
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Sets undone on the row with this id; an id that matches nothing updates zero rows without an
   * error.
   */
  public override suspend fun markUndone(id: Long): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // The id is bound before the try, and release in the outer finally returns the statement
      // even if the update fails.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkUndone.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfMarkUndone.release(_stmt)
      }
    }
  })

  /**
   * Returns an empty list when the batch has no rows.
   */
  public override suspend fun findByBatchId(batchId: Long): List<RenameRecordEntity> {
    val _sql: String = "SELECT * FROM rename_record WHERE batch_id = ? ORDER BY renamed_at DESC"
    // Takes a pooled query with room for one argument; it is released after the cursor is read.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, batchId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // false means no transaction is opened for this read, and the cancellation signal lets a
    // cancelled coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<RenameRecordEntity>> {
      public override fun call(): List<RenameRecordEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // instead of reading the wrong field.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfBatchId: Int = getColumnIndexOrThrow(_cursor, "batch_id")
          val _cursorIndexOfMediaUri: Int = getColumnIndexOrThrow(_cursor, "media_uri")
          val _cursorIndexOfOriginalName: Int = getColumnIndexOrThrow(_cursor, "original_name")
          val _cursorIndexOfNewName: Int = getColumnIndexOrThrow(_cursor, "new_name")
          val _cursorIndexOfMediaType: Int = getColumnIndexOrThrow(_cursor, "media_type")
          val _cursorIndexOfRenamedAt: Int = getColumnIndexOrThrow(_cursor, "renamed_at")
          val _cursorIndexOfUndone: Int = getColumnIndexOrThrow(_cursor, "undone")
          // Sized to the cursor's row count, so adding rows does not grow the list.
          val _result: MutableList<RenameRecordEntity> =
              ArrayList<RenameRecordEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: RenameRecordEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpBatchId: Long
            _tmpBatchId = _cursor.getLong(_cursorIndexOfBatchId)
            val _tmpMediaUri: String
            // getString is taken as non-null because the schema declares every text column NOT
            // NULL.
            _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri)
            val _tmpOriginalName: String
            _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName)
            val _tmpNewName: String
            _tmpNewName = _cursor.getString(_cursorIndexOfNewName)
            val _tmpMediaType: String
            _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType)
            val _tmpRenamedAt: Long
            _tmpRenamedAt = _cursor.getLong(_cursorIndexOfRenamedAt)
            val _tmpUndone: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfUndone)
            // Any non-zero stored value counts as undone.
            _tmpUndone = _tmp != 0
            _item =
                RenameRecordEntity(_tmpId,_tmpBatchId,_tmpMediaUri,_tmpOriginalName,_tmpNewName,_tmpMediaType,_tmpRenamedAt,_tmpUndone)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed and the pooled query released even if reading a row throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }


  /**
   * Removes every row with this batch id in one statement; a batch with no rows deletes nothing.
   */
  public override suspend fun deleteByBatchId(batchId: Long): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByBatchId.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, batchId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Returns the shared statement so the next delete can reuse it.
        __preparedStmtOfDeleteByBatchId.release(_stmt)
      }
    }
  })
  /**
   * This DAO uses no type converters, so the list is empty.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
