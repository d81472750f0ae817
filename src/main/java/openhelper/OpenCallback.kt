/*
 * Room drives this delegate through its open helper: on a fresh file createAllTables runs, then
 * onCreate. onOpen runs on each open, and onValidateSchema is the check Room uses when it must
 * confirm that an existing file matches these tables. rename_record refers to rename_batch only
 * through its plain batch_id column, with no foreign key declared. Each forwarding method reads
 * database.callbacks, which is null when no callbacks were registered, and the loop is then
 * skipped.
 */
package openhelper

import androidx.room.RoomDatabase
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lorvavo.app.`data`.local.database.AppDatabase_Impl
import java.util.HashMap
import java.util.HashSet

/**
 * Room's open-helper delegate for AppDatabase (schema version 1): creates, drops and validates the
 * two tables and passes open and create on to the database's callbacks.
 */
public class OpenCallback(
  private val database: AppDatabase_Impl,
) : RoomOpenHelper.Delegate(1) {
  /**
   * IF NOT EXISTS makes a repeat call harmless for tables that are already present. Both tables
   * use AUTOINCREMENT ids and NOT NULL on every column, which the column list in onValidateSchema
   * must mirror.
   */
  public override fun createAllTables(db: SupportSQLiteDatabase) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `rename_batch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `folder_uri` TEXT NOT NULL, `total_items` INTEGER NOT NULL, `success_count` INTEGER NOT NULL, `failure_count` INTEGER NOT NULL)")
    db.execSQL("CREATE TABLE IF NOT EXISTS `rename_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batch_id` INTEGER NOT NULL, `media_uri` TEXT NOT NULL, `original_name` TEXT NOT NULL, `new_name` TEXT NOT NULL, `media_type` TEXT NOT NULL, `renamed_at` INTEGER NOT NULL, `undone` INTEGER NOT NULL)")
    // The master table and its single row hold the identity hash, which Room reads back on later
    // opens to check that the file was built for this schema.
    db.execSQL(RoomMasterTable.CREATE_QUERY)
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '59246d9ff995e71942d8eec53ca16236')")
  }

  /**
   * Drops both tables, then tells each registered callback that a destructive migration happened,
   * so callbacks see the database after the drop.
   */
  public override fun dropAllTables(db: SupportSQLiteDatabase) {
    db.execSQL("DROP TABLE IF EXISTS `rename_batch`")
    db.execSQL("DROP TABLE IF EXISTS `rename_record`")
    val _callbacks: List<RoomDatabase.Callback>? = database.callbacks
    if (_callbacks != null) {
      for (_callback: RoomDatabase.Callback in _callbacks) {
        _callback.onDestructiveMigration(db)
      }
    }
  }

  /**
   * Only forwards to the callbacks; the tables already exist by the time this runs.
   */
  public override fun onCreate(db: SupportSQLiteDatabase) {
    val _callbacks: List<RoomDatabase.Callback>? = database.callbacks
    if (_callbacks != null) {
      for (_callback: RoomDatabase.Callback in _callbacks) {
        _callback.onCreate(db)
      }
    }
  }

  public override fun onOpen(db: SupportSQLiteDatabase) {
    // The database is attached before any callback runs, so callbacks that use it find it ready.
    database.attach(db)
    val _callbacks: List<RoomDatabase.Callback>? = database.callbacks
    if (_callbacks != null) {
      for (_callback: RoomDatabase.Callback in _callbacks) {
        _callback.onOpen(db)
      }
    }
  }

  public override fun onPreMigrate(db: SupportSQLiteDatabase) {
    // Removes full-text-search sync triggers before migrations alter the tables.
    dropFtsSyncTriggers(db)
  }

  public override fun onPostMigrate(db: SupportSQLiteDatabase) {
  }

  /**
   * Builds the expected structure of each table, reads the live one from the file, and compares
   * them. rename_batch is checked first, and rename_record is checked only if it passes, so at
   * most one mismatch is reported. The first difference returns false, with the expected and found
   * structures in the message.
   */
  public override fun onValidateSchema(db: SupportSQLiteDatabase):
      RoomOpenHelper.ValidationResult {
    val _columnsRenameBatch: HashMap<String, TableInfo.Column> =
        HashMap<String, TableInfo.Column>(6)
    // The arguments are name, SQL type, not-null, primary-key position, default value and origin.
    // id is the only column with position 1; 0 marks the others as non-key.
    _columnsRenameBatch.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsRenameBatch.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsRenameBatch.put("folder_uri", TableInfo.Column("folder_uri", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsRenameBatch.put("total_items", TableInfo.Column("total_items", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRenameBatch.put("success_count", TableInfo.Column("success_count", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRenameBatch.put("failure_count", TableInfo.Column("failure_count", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    // The expected table has no foreign keys or indices, so the live table must have none of its
    // own for the comparison to pass.
    val _foreignKeysRenameBatch: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
    val _indicesRenameBatch: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
    val _infoRenameBatch: TableInfo = TableInfo("rename_batch", _columnsRenameBatch,
        _foreignKeysRenameBatch, _indicesRenameBatch)
    // Reads the table's actual columns, keys and indices from the open database.
    val _existingRenameBatch: TableInfo = read(db, "rename_batch")
    if (!_infoRenameBatch.equals(_existingRenameBatch)) {
      // trimMargin strips the leading bars, so the message reads as the entity name, then
      // "Expected:" with the built structure, then "Found:" with the live one.
      return RoomOpenHelper.ValidationResult(false, """
          |rename_batch(com.lorvavo.app.data.local.database.entity.RenameBatchEntity).
          | Expected:
          |""".trimMargin() + _infoRenameBatch + """
          |
          | Found:
          |""".trimMargin() + _existingRenameBatch)
    }
    val _columnsRenameRecord: HashMap<String, TableInfo.Column> =
        HashMap<String, TableInfo.Column>(8)
    _columnsRenameRecord.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    // batch_id is a plain NOT NULL integer, and this validation sets no key or reference on it.
    _columnsRenameRecord.put("batch_id", TableInfo.Column("batch_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsRenameRecord.put("media_uri", TableInfo.Column("media_uri", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsRenameRecord.put("original_name", TableInfo.Column("original_name", "TEXT", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRenameRecord.put("new_name", TableInfo.Column("new_name", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsRenameRecord.put("media_type", TableInfo.Column("media_type", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsRenameRecord.put("renamed_at", TableInfo.Column("renamed_at", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsRenameRecord.put("undone", TableInfo.Column("undone", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysRenameRecord: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
    val _indicesRenameRecord: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
    val _infoRenameRecord: TableInfo = TableInfo("rename_record", _columnsRenameRecord,
        _foreignKeysRenameRecord, _indicesRenameRecord)
    val _existingRenameRecord: TableInfo = read(db, "rename_record")
    // Runs only after rename_batch has matched, so a mismatch in both tables reports only the
    // first.
    if (!_infoRenameRecord.equals(_existingRenameRecord)) {
      return RoomOpenHelper.ValidationResult(false, """
          |rename_record(com.lorvavo.app.data.local.database.entity.RenameRecordEntity).
          | Expected:
          |""".trimMargin() + _infoRenameRecord + """
          |
          | Found:
          |""".trimMargin() + _existingRenameRecord)
    }
    // Both tables matched, so no message is needed.
    return RoomOpenHelper.ValidationResult(true, null)
  }
}
