/*
 * Concrete database class that Room builds for the abstract one. It wires an open helper through
 * an external OpenCallback, tracks changes on the two tables, and declares no type converters and
 * no auto-migrations. Each DAO is created lazily on first access and then reused for the life of
 * this database object. The external callback reaches the protected callback list and the open
 * step through callbacks and attach.
 */
package com.lorvavo.app.data.local.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import batches.RenameBatchDao_Impl
import openhelper.OpenCallback
import com.lorvavo.app.data.local.database.dao.RenameBatchDao
import com.lorvavo.app.data.local.database.dao.RenameRecordDao
import records.RenameRecordDao_Impl

public class AppDatabase_Impl : AppDatabase() {
  /**
   * A lazy delegate builds the DAO once on first read of batchDao, so every later read returns the
   * same instance bound to this database.
   */
  private val _batchDao: Lazy<RenameBatchDao> = lazy {
    RenameBatchDao_Impl(this)
  }

  private val _recordDao: Lazy<RenameRecordDao> = lazy {
    RenameRecordDao_Impl(this)
  }

  /**
   * The RoomOpenHelper built from the config and the external OpenCallback runs the schema checks
   * and creation, and the resulting SQLite helper takes its file name and factory from the
   * builder's configuration.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, OpenCallback(this),
        "59246d9ff995e71942d8eec53ca16236", "b77e048890a6c3a9d2c70fcf1dc5a254")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * Only the two named tables are watched, with no shadow tables or views, so Flow queries re-run
   * only after writes to rename_batch or rename_record.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "rename_batch", "rename_record")
  }

  public override fun clearAllTables(): Unit {
    throw UnsupportedOperationException()
  }

  /**
   * Neither DAO needs a type converter; every entity field is a primitive, String or Boolean.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(RenameBatchDao::class.java, emptyList())
    _typeConvertersMap.put(RenameRecordDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * The open callback lives apart from this class, so it reaches the protected callback list and
   * the open step through these two.
   */
  internal val callbacks: List<Callback>?
    get() = mCallbacks

  /**
   * Stores the opened connection as this database's own and starts invalidation tracking on it, so
   * Flow queries can hear about writes.
   */
  internal fun attach(db: SupportSQLiteDatabase) {
    mDatabase = db
    internalInitInvalidationTracker(db)
  }

  public override val batchDao: RenameBatchDao
    get() = _batchDao.value

  public override val recordDao: RenameRecordDao
    get() = _recordDao.value
}
