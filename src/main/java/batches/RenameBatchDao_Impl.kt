/*
 * Keeps one row per rename batch in the rename_batch table: its id, creation time, folder URI and
 * total, success and failure counts. insert, updateCounts and deleteById each run inside a write
 * transaction through CoroutinesRoom.execute. findById reads a single row once, and observeAll
 * returns a Flow that reads the table again after every change to rename_batch. The update and
 * delete statements are shared and reused between calls, so each call acquires one and releases it
 * when done. The init block builds all three write statements before any method can run.
 */
package batches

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
import com.lorvavo.app.`data`.local.database.dao.RenameBatchDao
import com.lorvavo.app.`data`.local.database.entity.RenameBatchEntity
import java.lang.Class
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlin.Int
import kotlin.Long
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.List
import kotlin.collections.MutableList
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of RenameBatchDao over the SQL its annotations give.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class RenameBatchDao_Impl(
  __db: RoomDatabase,
) : RenameBatchDao {
  private val __db: RoomDatabase

  /**
   * Turns one RenameBatchEntity into the INSERT OR REPLACE below. Its bind slots 1 to 6 follow the
   * order of the column list.
   */
  private val __insertionAdapterOfRenameBatchEntity: EntityInsertionAdapter<RenameBatchEntity>

  private val __preparedStmtOfUpdateCounts: SharedSQLiteStatement

  private val __preparedStmtOfDeleteById: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfRenameBatchEntity = object :
        EntityInsertionAdapter<RenameBatchEntity>(__db) {
      // nullif(?, 0) binds an id of 0 as NULL, so a fresh entity with id 0 gets its id from the
      // database. OR REPLACE means a row that clashes with an existing one replaces it instead of
      // failing the insert.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `rename_batch` (`id`,`created_at`,`folder_uri`,`total_items`,`success_count`,`failure_count`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // The three Int counts are widened with toLong because bindLong is the only integer binder.
      // folderUri is a non-null String, so bindString never gets a null.
      protected override fun bind(statement: SupportSQLiteStatement, entity: RenameBatchEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.createdAt)
        statement.bindString(3, entity.folderUri)
        statement.bindLong(4, entity.totalItems.toLong())
        statement.bindLong(5, entity.successCount.toLong())
        statement.bindLong(6, entity.failureCount.toLong())
      }
    }
    // The slots are bound in this order: 1 is success_count, 2 is failure_count and 3 is id.
    this.__preparedStmtOfUpdateCounts = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String =
            "UPDATE rename_batch SET success_count = ?, failure_count = ? WHERE id = ?"
        return _query
      }
    }
    this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM rename_batch WHERE id = ?"
        return _query
      }
    }
  }

  /**
   * insertAndReturnId returns the row id of the row just written, which callers can later pass to
   * updateCounts or findById. Only setTransactionSuccessful before endTransaction commits the
   * write; a throw skips it and the insert is rolled back.
   */
  public override suspend fun insert(entity: RenameBatchEntity): Long =
      CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfRenameBatchEntity.insertAndReturnId(entity)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun updateCounts(
    id: Long,
    successCount: Int,
    failureCount: Int,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The arguments are bound before the transaction opens. The outer finally releases the
      // statement even when the update throws, so the next call can reuse it.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateCounts.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, successCount.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, failureCount.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          // An id with no row updates nothing and raises no error.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateCounts.release(_stmt)
      }
    }
  })

  public override fun observeAll(): Flow<List<RenameBatchEntity>> {
    val _sql: String = "SELECT * FROM rename_batch ORDER BY created_at DESC"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // The false means the read does not run in a transaction. Because rename_batch is in the table
    // list, Room runs call again whenever that table changes and emits a fresh list, newest
    // created_at first.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("rename_batch"), object :
        Callable<List<RenameBatchEntity>> {
      public override fun call(): List<RenameBatchEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "created_at")
          val _cursorIndexOfFolderUri: Int = getColumnIndexOrThrow(_cursor, "folder_uri")
          val _cursorIndexOfTotalItems: Int = getColumnIndexOrThrow(_cursor, "total_items")
          val _cursorIndexOfSuccessCount: Int = getColumnIndexOrThrow(_cursor, "success_count")
          val _cursorIndexOfFailureCount: Int = getColumnIndexOrThrow(_cursor, "failure_count")
          // The list is sized to the cursor's row count, so adding the rows never grows it.
          val _result: MutableList<RenameBatchEntity> =
              ArrayList<RenameBatchEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: RenameBatchEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpFolderUri: String
            _tmpFolderUri = _cursor.getString(_cursorIndexOfFolderUri)
            val _tmpTotalItems: Int
            _tmpTotalItems = _cursor.getInt(_cursorIndexOfTotalItems)
            val _tmpSuccessCount: Int
            _tmpSuccessCount = _cursor.getInt(_cursorIndexOfSuccessCount)
            val _tmpFailureCount: Int
            _tmpFailureCount = _cursor.getInt(_cursorIndexOfFailureCount)
            _item =
                RenameBatchEntity(_tmpId,_tmpCreatedAt,_tmpFolderUri,_tmpTotalItems,_tmpSuccessCount,_tmpFailureCount)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The same query runs again for every emission, so it cannot be released after a single
      // call. It is released only when this callable is finalized.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun findById(id: Long): RenameBatchEntity? {
    val _sql: String = "SELECT * FROM rename_batch WHERE id = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    // This signal lets cancelling the calling coroutine also cancel the running query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<RenameBatchEntity?> {
      public override fun call(): RenameBatchEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "created_at")
          val _cursorIndexOfFolderUri: Int = getColumnIndexOrThrow(_cursor, "folder_uri")
          val _cursorIndexOfTotalItems: Int = getColumnIndexOrThrow(_cursor, "total_items")
          val _cursorIndexOfSuccessCount: Int = getColumnIndexOrThrow(_cursor, "success_count")
          val _cursorIndexOfFailureCount: Int = getColumnIndexOrThrow(_cursor, "failure_count")
          val _result: RenameBatchEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpFolderUri: String
            _tmpFolderUri = _cursor.getString(_cursorIndexOfFolderUri)
            val _tmpTotalItems: Int
            _tmpTotalItems = _cursor.getInt(_cursorIndexOfTotalItems)
            val _tmpSuccessCount: Int
            _tmpSuccessCount = _cursor.getInt(_cursorIndexOfSuccessCount)
            val _tmpFailureCount: Int
            _tmpFailureCount = _cursor.getInt(_cursorIndexOfFailureCount)
            _result =
                RenameBatchEntity(_tmpId,_tmpCreatedAt,_tmpFolderUri,_tmpTotalItems,_tmpSuccessCount,_tmpFailureCount)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // This query is used once, so it is released here together with the cursor.
          _statement.release()
        }
      }
    })
  }


  public override suspend fun deleteById(id: Long): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          // Deleting an id that has no row changes nothing and raises no error.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteById.release(_stmt)
      }
    }
  })
  public companion object {
    // The list is empty because every column maps straight to a Long, Int or String without a
    // converter.
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
