/*
 * Implements AppDatabase on Room for seven entity tables. It hands out one lazily built object per
 * DAO type, deletes all rows on request, and supplies the schema callbacks Room runs against the
 * SQLite file. createOpenHelper wraps a RoomOpenHelper around a delegate. Room calls that
 * delegate's createAllTables, dropAllTables, onOpen and onValidateSchema when the file is created,
 * migrated destructively, opened or checked. The same seven table names appear in clearAllTables,
 * createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema, so adding or
 * renaming a table means editing each of those lists.
 */
package co.norraren.seezr.domain.repository.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import co.norraren.seezr.domain.repository.database.daos.BodyTypeDao;
import co.norraren.seezr.domain.repository.database.daos.BodyTypeDao_Impl;
import co.norraren.seezr.domain.repository.database.daos.CarMakesDao;
import co.norraren.seezr.domain.repository.database.daos.CarMakesDao_Impl;
import co.norraren.seezr.domain.repository.database.daos.CarModelsDao;
import co.norraren.seezr.domain.repository.database.daos.CarModelsDao_Impl;
import co.norraren.seezr.domain.repository.database.daos.CarSubModelsDao;
import co.norraren.seezr.domain.repository.database.daos.CarSubModelsDao_Impl;
import co.norraren.seezr.domain.repository.database.daos.CarsNotifiedDao;
import co.norraren.seezr.domain.repository.database.daos.CarsNotifiedDao_Impl;
import co.norraren.seezr.domain.repository.database.daos.ListingsContactedDao;
import co.norraren.seezr.domain.repository.database.daos.ListingsContactedDao_Impl;
import co.norraren.seezr.domain.repository.database.daos.OperatingCountryDao;
import co.norraren.seezr.domain.repository.database.daos.OperatingCountryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set at most once, by its getter; volatile lets a getter's
  // unlocked first read see a fully built object that another thread wrote.
  private volatile BodyTypeDao _bodyTypeDao;

  private volatile CarMakesDao _carMakesDao;

  private volatile CarModelsDao _carModelsDao;

  private volatile CarSubModelsDao _carSubModelsDao;

  private volatile CarsNotifiedDao _carsNotifiedDao;

  private volatile ListingsContactedDao _listingsContactedDao;

  private volatile OperatingCountryDao _operatingCountryDao;

  // Double-checked locking. A non-null field is returned without locking; otherwise the null test
  // is repeated under the lock on this database, so two racing threads build only one
  // BodyTypeDao_Impl.
  @Override
  public BodyTypeDao bodyTypeDao() {
    if (_bodyTypeDao != null) {
      return _bodyTypeDao;
    } else {
      synchronized(this) {
        if(_bodyTypeDao == null) {
          _bodyTypeDao = new BodyTypeDao_Impl(this);
        }
        return _bodyTypeDao;
      }
    }
  }

  @Override
  public CarMakesDao carMakesDao() {
    if (_carMakesDao != null) {
      return _carMakesDao;
    } else {
      synchronized(this) {
        if(_carMakesDao == null) {
          _carMakesDao = new CarMakesDao_Impl(this);
        }
        return _carMakesDao;
      }
    }
  }

  // Same check, lock, recheck sequence. The lock object is this database, shared by every getter,
  // so first calls to different getters briefly wait on one another.
  @Override
  public CarModelsDao carModelsDao() {
    if (_carModelsDao != null) {
      return _carModelsDao;
    } else {
      synchronized(this) {
        if(_carModelsDao == null) {
          _carModelsDao = new CarModelsDao_Impl(this);
        }
        return _carModelsDao;
      }
    }
  }

  @Override
  public CarSubModelsDao carSubModelsDao() {
    if (_carSubModelsDao != null) {
      return _carSubModelsDao;
    } else {
      synchronized(this) {
        if(_carSubModelsDao == null) {
          _carSubModelsDao = new CarSubModelsDao_Impl(this);
        }
        return _carSubModelsDao;
      }
    }
  }

  @Override
  public CarsNotifiedDao carsNotifiedDao() {
    if (_carsNotifiedDao != null) {
      return _carsNotifiedDao;
    } else {
      synchronized(this) {
        if(_carsNotifiedDao == null) {
          _carsNotifiedDao = new CarsNotifiedDao_Impl(this);
        }
        return _carsNotifiedDao;
      }
    }
  }

  // Deletes every row of the seven entity tables and then compacts the file. assertNotMainThread
  // throws when called on the main thread unless the database was built to allow main-thread
  // queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction. If any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back, so no table is left half cleared.
      super.beginTransaction();
      // DELETE FROM leaves sqlite_sequence untouched, so AUTOINCREMENT keys keep counting after a
      // clear. For example, if car_makes last used db_id 57, its next insert gets 58, not 1.
      _db.execSQL("DELETE FROM `body_type`");
      _db.execSQL("DELETE FROM `car_makes`");
      _db.execSQL("DELETE FROM `car_models`");
      _db.execSQL("DELETE FROM `car_submodels`");
      _db.execSQL("DELETE FROM `cars_notified`");
      _db.execSQL("DELETE FROM `listings_contacted`");
      _db.execSQL("DELETE FROM `OperatingCountry`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs after a commit or a rollback alike, so the checkpoint and VACUUM
      // below happen even when a DELETE failed.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages into the main file; the returned cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller had an outer transaction open,
      // endTransaction above closed only this level, so VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Registers the seven entity tables for change tracking, so observers of these names are
  // notified of writes; room_master_table is not tracked. Both maps are empty because
  // createAllTables defines no view and no FTS table.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "body_type","car_makes","car_models","car_submodels","cars_notified","listings_contacted","OperatingCountry");
  }

  // Builds the helper Room opens connections through: the schema delegate below is wrapped in a
  // RoomOpenHelper callback and handed, with the configured name and context, to the configured
  // factory.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(14) declares schema version 14. A file with a lower version goes through migrations
    // or, where allowed, the destructive path that calls dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
      // IF NOT EXISTS makes each statement a no-op for objects already present, so a table with an
      // older layout is left unchanged here and is caught by onValidateSchema instead.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The TEXT value is the whole primary key, so each distinct value is stored once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `body_type` (`value` TEXT NOT NULL, PRIMARY KEY(`value`))");
        // db_id is an integer row key assigned by AUTOINCREMENT when inserted as null. The
        // entity's text id is kept in a separate column, and the unique index on the next line
        // rejects a second row with the same id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `car_makes` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `active` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `id` TEXT NOT NULL, `logo_uri` TEXT NOT NULL, `name` TEXT NOT NULL, `updated_at` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_car_makes_id` ON `car_makes` (`id`)");
        // Unlike car_makes, id here may be NULL. SQLite treats NULLs as distinct in a UNIQUE
        // index, so many rows with a null id can coexist, while two equal non-null ids conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `car_models` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `active` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `id` TEXT, `make_id` TEXT NOT NULL, `name` TEXT NOT NULL, `updated_at` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_car_models_id` ON `car_models` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `car_submodels` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `active` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `engine_ids` TEXT NOT NULL, `id` TEXT, `model_id` TEXT NOT NULL, `name` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `model_ids` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_car_submodels_id` ON `car_submodels` (`id`)");
        // Every column but the key is nullable and there is no index, so the same make, model and
        // submodel triple can be stored more than once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cars_notified` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `make_id` TEXT, `model_id` TEXT, `submodel_id` TEXT)");
        // The unique index makes a repeated listing_id a constraint conflict; as in car_models,
        // rows with a null listing_id are exempt.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `listings_contacted` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `listing_id` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_listings_contacted_listing_id` ON `listings_contacted` (`listing_id`)");
        // Keyed by the text id rather than an integer. Its column names are camelCase, unlike the
        // other tables, and onValidateSchema must spell them identically.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OperatingCountry` (`active` INTEGER NOT NULL, `carCount` INTEGER NOT NULL, `cities` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `currency` TEXT NOT NULL, `flagUri` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // INSERT OR REPLACE keeps exactly one row, with id 42. Its hash must be changed together
        // with the identical string passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e6514c5a7067d6a23f534e032051827')");
      }

      // Drops the seven entity tables but not room_master_table. On the destructive path
      // createAllTables runs next, and its INSERT OR REPLACE rewrites the stored hash.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `body_type`");
        _db.execSQL("DROP TABLE IF EXISTS `car_makes`");
        _db.execSQL("DROP TABLE IF EXISTS `car_models`");
        _db.execSQL("DROP TABLE IF EXISTS `car_submodels`");
        _db.execSQL("DROP TABLE IF EXISTS `cars_notified`");
        _db.execSQL("DROP TABLE IF EXISTS `listings_contacted`");
        _db.execSQL("DROP TABLE IF EXISTS `OperatingCountry`");
        // Each callback is told of the destructive migration; a null entry throws NullPointerException.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs when the file is first created, after createAllTables has built the schema, so
      // callbacks already find the tables in place.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // As in dropAllTables, each callback is invoked in list order, here with its create hook.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is assigned first, so anything the tracker or callbacks do through this database
      // sees the open connection. The invalidation tracker is initialised on that connection
      // before any callback runs.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before any migration runs, to remove FTS content-sync triggers; createAllTables
      // defines no FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables in the order body_type, car_makes, car_models, car_submodels,
      // cars_notified, listings_contacted, OperatingCountry. Each expected TableInfo is compared
      // with what TableInfo.read finds in the file. The first mismatch returns false with an
      // Expected/Found message naming the table and its entity class; later tables are then not
      // checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBodyType = new HashMap<String, TableInfo.Column>(1);
        // Column arguments are name, SQL type, notNull, primary-key position (1 for the first key
        // column, 0 if not in the key), default value and origin. Each must agree with the
        // matching CREATE statement.
        _columnsBodyType.put("value", new TableInfo.Column("value", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBodyType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBodyType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBodyType = new TableInfo("body_type", _columnsBodyType, _foreignKeysBodyType, _indicesBodyType);
        final TableInfo _existingBodyType = TableInfo.read(_db, "body_type");
        // TableInfo equality covers name, columns, foreign keys and indices. A table missing from
        // the file reads back with no columns and also fails here.
        if (! _infoBodyType.equals(_existingBodyType)) {
          return new RoomOpenHelper.ValidationResult(false, "body_type(co.norraren.seezr.domain.repository.database.entities.BodyType).\n"
                  + " Expected:\n" + _infoBodyType + "\n"
                  + " Found:\n" + _existingBodyType);
        }
        final HashMap<String, TableInfo.Column> _columnsCarMakes = new HashMap<String, TableInfo.Column>(7);
        // notNull is false because the CREATE clause INTEGER PRIMARY KEY AUTOINCREMENT has no NOT
        // NULL, although SQLite never stores NULL in such a key.
        _columnsCarMakes.put("db_id", new TableInfo.Column("db_id", "INTEGER", false, 1, null, 1));
        _columnsCarMakes.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsCarMakes.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsCarMakes.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsCarMakes.put("logo_uri", new TableInfo.Column("logo_uri", "TEXT", true, 0, null, 1));
        _columnsCarMakes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCarMakes.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarMakes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarMakes = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag and column list. They must match the CREATE UNIQUE
        // INDEX statement, including the index name.
        _indicesCarMakes.add(new TableInfo.Index("index_car_makes_id", true, Arrays.asList("id")));
        final TableInfo _infoCarMakes = new TableInfo("car_makes", _columnsCarMakes, _foreignKeysCarMakes, _indicesCarMakes);
        final TableInfo _existingCarMakes = TableInfo.read(_db, "car_makes");
        if (! _infoCarMakes.equals(_existingCarMakes)) {
          return new RoomOpenHelper.ValidationResult(false, "car_makes(co.norraren.seezr.domain.models.responses.carspecs.CarMakes).\n"
                  + " Expected:\n" + _infoCarMakes + "\n"
                  + " Found:\n" + _existingCarMakes);
        }
        final HashMap<String, TableInfo.Column> _columnsCarModels = new HashMap<String, TableInfo.Column>(7);
        _columnsCarModels.put("db_id", new TableInfo.Column("db_id", "INTEGER", false, 1, null, 1));
        _columnsCarModels.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsCarModels.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        // Worked case: adding NOT NULL to car_models.id in createAllTables without turning this
        // false into true makes equals fail, and validation reports car_models.
        _columnsCarModels.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsCarModels.put("make_id", new TableInfo.Column("make_id", "TEXT", true, 0, null, 1));
        _columnsCarModels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCarModels.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarModels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarModels = new HashSet<TableInfo.Index>(1);
        _indicesCarModels.add(new TableInfo.Index("index_car_models_id", true, Arrays.asList("id")));
        final TableInfo _infoCarModels = new TableInfo("car_models", _columnsCarModels, _foreignKeysCarModels, _indicesCarModels);
        final TableInfo _existingCarModels = TableInfo.read(_db, "car_models");
        if (! _infoCarModels.equals(_existingCarModels)) {
          return new RoomOpenHelper.ValidationResult(false, "car_models(co.norraren.seezr.domain.models.responses.carspecs.CarModels).\n"
                  + " Expected:\n" + _infoCarModels + "\n"
                  + " Found:\n" + _existingCarModels);
        }
        final HashMap<String, TableInfo.Column> _columnsCarSubmodels = new HashMap<String, TableInfo.Column>(9);
        _columnsCarSubmodels.put("db_id", new TableInfo.Column("db_id", "INTEGER", false, 1, null, 1));
        _columnsCarSubmodels.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsCarSubmodels.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsCarSubmodels.put("engine_ids", new TableInfo.Column("engine_ids", "TEXT", true, 0, null, 1));
        _columnsCarSubmodels.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsCarSubmodels.put("model_id", new TableInfo.Column("model_id", "TEXT", true, 0, null, 1));
        _columnsCarSubmodels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCarSubmodels.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
        _columnsCarSubmodels.put("model_ids", new TableInfo.Column("model_ids", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarSubmodels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarSubmodels = new HashSet<TableInfo.Index>(1);
        _indicesCarSubmodels.add(new TableInfo.Index("index_car_submodels_id", true, Arrays.asList("id")));
        final TableInfo _infoCarSubmodels = new TableInfo("car_submodels", _columnsCarSubmodels, _foreignKeysCarSubmodels, _indicesCarSubmodels);
        final TableInfo _existingCarSubmodels = TableInfo.read(_db, "car_submodels");
        if (! _infoCarSubmodels.equals(_existingCarSubmodels)) {
          return new RoomOpenHelper.ValidationResult(false, "car_submodels(co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels).\n"
                  + " Expected:\n" + _infoCarSubmodels + "\n"
                  + " Found:\n" + _existingCarSubmodels);
        }
        // No index is expected, matching createAllTables; an index added only there would make the
        // sets differ and fail this check.
        final HashMap<String, TableInfo.Column> _columnsCarsNotified = new HashMap<String, TableInfo.Column>(4);
        _columnsCarsNotified.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsCarsNotified.put("make_id", new TableInfo.Column("make_id", "TEXT", false, 0, null, 1));
        _columnsCarsNotified.put("model_id", new TableInfo.Column("model_id", "TEXT", false, 0, null, 1));
        _columnsCarsNotified.put("submodel_id", new TableInfo.Column("submodel_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarsNotified = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarsNotified = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarsNotified = new TableInfo("cars_notified", _columnsCarsNotified, _foreignKeysCarsNotified, _indicesCarsNotified);
        final TableInfo _existingCarsNotified = TableInfo.read(_db, "cars_notified");
        if (! _infoCarsNotified.equals(_existingCarsNotified)) {
          return new RoomOpenHelper.ValidationResult(false, "cars_notified(co.norraren.seezr.domain.repository.database.entities.CarsNotified).\n"
                  + " Expected:\n" + _infoCarsNotified + "\n"
                  + " Found:\n" + _existingCarsNotified);
        }
        final HashMap<String, TableInfo.Column> _columnsListingsContacted = new HashMap<String, TableInfo.Column>(2);
        _columnsListingsContacted.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsListingsContacted.put("listing_id", new TableInfo.Column("listing_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysListingsContacted = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesListingsContacted = new HashSet<TableInfo.Index>(1);
        _indicesListingsContacted.add(new TableInfo.Index("index_listings_contacted_listing_id", true, Arrays.asList("listing_id")));
        final TableInfo _infoListingsContacted = new TableInfo("listings_contacted", _columnsListingsContacted, _foreignKeysListingsContacted, _indicesListingsContacted);
        final TableInfo _existingListingsContacted = TableInfo.read(_db, "listings_contacted");
        if (! _infoListingsContacted.equals(_existingListingsContacted)) {
          return new RoomOpenHelper.ValidationResult(false, "listings_contacted(co.norraren.seezr.domain.repository.database.entities.ListingsContacted).\n"
                  + " Expected:\n" + _infoListingsContacted + "\n"
                  + " Found:\n" + _existingListingsContacted);
        }
        // These names keep the camelCase spelling of the OperatingCountry CREATE statement; any
        // difference in spelling between the two fails the comparison.
        final HashMap<String, TableInfo.Column> _columnsOperatingCountry = new HashMap<String, TableInfo.Column>(10);
        _columnsOperatingCountry.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsOperatingCountry.put("carCount", new TableInfo.Column("carCount", "INTEGER", true, 0, null, 1));
        _columnsOperatingCountry.put("cities", new TableInfo.Column("cities", "TEXT", true, 0, null, 1));
        _columnsOperatingCountry.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, 1));
        _columnsOperatingCountry.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
        _columnsOperatingCountry.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsOperatingCountry.put("flagUri", new TableInfo.Column("flagUri", "TEXT", true, 0, null, 1));
        _columnsOperatingCountry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsOperatingCountry.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsOperatingCountry.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperatingCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOperatingCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOperatingCountry = new TableInfo("OperatingCountry", _columnsOperatingCountry, _foreignKeysOperatingCountry, _indicesOperatingCountry);
        final TableInfo _existingOperatingCountry = TableInfo.read(_db, "OperatingCountry");
        if (! _infoOperatingCountry.equals(_existingOperatingCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "OperatingCountry(co.norraren.seezr.domain.models.responses.OperatingCountry).\n"
                  + " Expected:\n" + _infoOperatingCountry + "\n"
                  + " Found:\n" + _existingOperatingCountry);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3e6514c5a7067d6a23f534e032051827", "dcc2ccf9d04e4f129b7ac23b791fe9e5");
    // Only context, name and callback are set; the factory taken from the configuration decides
    // how the file is opened with them.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Same lazy, locked creation as the other getters. The @Override ties the spelling
  // listingsContactedDAO to the supertype, so a rename has to happen there as well.
  @Override
  public ListingsContactedDao listingsContactedDAO() {
    if (_listingsContactedDao != null) {
      return _listingsContactedDao;
    } else {
      synchronized(this) {
        if(_listingsContactedDao == null) {
          _listingsContactedDao = new ListingsContactedDao_Impl(this);
        }
        return _listingsContactedDao;
      }
    }
  }

  @Override
  public OperatingCountryDao operatingCountryDao() {
    if (_operatingCountryDao != null) {
      return _operatingCountryDao;
    } else {
      synchronized(this) {
        if(_operatingCountryDao == null) {
          _operatingCountryDao = new OperatingCountryDao_Impl(this);
        }
        return _operatingCountryDao;
      }
    }
  }
}
