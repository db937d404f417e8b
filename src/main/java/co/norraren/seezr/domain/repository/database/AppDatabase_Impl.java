package co.norraren.seezr.domain.repository.database;

import androidx.room.f_2;
import androidx.room.j_2;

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
import java.util.Objects;
import java.util.Set;

/**
 * Room implementation of AppDatabase over seven tables. None of them declares foreign keys, and
 * there are no views or shadow tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO is created lazily and at most once. The volatile field lets threads that skip the
  // lock see a fully built instance, and every getter locks on this.
  private volatile BodyTypeDao _bodyTypeDao;

  private volatile CarMakesDao _carMakesDao;

  private volatile CarModelsDao _carModelsDao;

  private volatile CarSubModelsDao _carSubModelsDao;

  private volatile CarsNotifiedDao _carsNotifiedDao;

  private volatile ListingsContactedDao _listingsContactedDao;

  private volatile OperatingCountryDao _operatingCountryDao;

  @Override
  public BodyTypeDao bodyTypeDao() {
    // This is the fast path without locking. The second null check inside the block stops two
    // threads that both saw null from each building an instance.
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

  @Override
  public void clearAllTables() {
    // Must run off the main thread; this check throws before any table is touched.
    super.assertNotMainThread();
    final e.h.a.b _db = super.getOpenHelper().b();
    try {
      // All seven DELETEs share one transaction, so a failure part way leaves every table as it
      // was. Their order does not matter because no table declares foreign keys.
      super.beginTransaction();
      _db.z("DELETE FROM `body_type`");
      _db.z("DELETE FROM `car_makes`");
      _db.z("DELETE FROM `car_models`");
      _db.z("DELETE FROM `car_submodels`");
      _db.z("DELETE FROM `cars_notified`");
      _db.z("DELETE FROM `listings_contacted`");
      _db.z("DELETE FROM `OperatingCountry`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block checkpoints, and may vacuum, even when the deletes failed and were
      // rolled back.
      super.endTransaction();
      // A FULL WAL checkpoint copies logged pages back into the main file so VACUUM can shrink it.
      // The returned result is closed without being read.
      _db.R0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.k0()) {
        _db.z("VACUUM");
      }
    }
  }

  @Override
  protected f_2 createInvalidationTracker() {
    // Both maps stay empty because the schema has no shadow tables or views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must match the CREATE statements exactly, including the case of
    // OperatingCountry. A table left out here would not notify observers of its changes.
    return new f_2(this, _shadowTablesMap, _viewTables, "body_type","car_makes","car_models","car_submodels","cars_notified","listings_contacted","OperatingCountry");
  }

  @Override
  protected e.h.a.c createOpenHelper(androidx.room.a configuration) {
    final j_2 _openCallback = new j_2(configuration, new j_2.a(14) {
      @Override
      public void createAllTables(e.h.a.b _db) {
        // IF NOT EXISTS lets this run against a database that already holds some of the tables.
        // The primary key on body_type rejects duplicate values.
        _db.z("CREATE TABLE IF NOT EXISTS `body_type` (`value` TEXT NOT NULL, PRIMARY KEY(`value`))");
        _db.z("CREATE TABLE IF NOT EXISTS `car_makes` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `active` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `id` TEXT NOT NULL, `logo_uri` TEXT NOT NULL, `name` TEXT NOT NULL, `updated_at` TEXT NOT NULL)");
        // Unique on id, so a second car_makes row with the same id violates this index.
        _db.z("CREATE UNIQUE INDEX IF NOT EXISTS `index_car_makes_id` ON `car_makes` (`id`)");
        _db.z("CREATE TABLE IF NOT EXISTS `car_models` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `active` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `id` TEXT, `make_id` TEXT NOT NULL, `name` TEXT NOT NULL, `updated_at` TEXT NOT NULL)");
        // car_models.id is nullable. A SQLite unique index allows any number of NULL ids but only
        // one row for each non-null id.
        _db.z("CREATE UNIQUE INDEX IF NOT EXISTS `index_car_models_id` ON `car_models` (`id`)");
        _db.z("CREATE TABLE IF NOT EXISTS `car_submodels` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `active` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `engine_ids` TEXT NOT NULL, `id` TEXT, `model_id` TEXT NOT NULL, `name` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `model_ids` TEXT NOT NULL)");
        // Same rule as car_models: car_submodels may hold many NULL ids but no repeated non-null
        // id.
        _db.z("CREATE UNIQUE INDEX IF NOT EXISTS `index_car_submodels_id` ON `car_submodels` (`id`)");
        // There is no unique index, so the same make, model and submodel combination can be stored
        // more than once.
        _db.z("CREATE TABLE IF NOT EXISTS `cars_notified` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `make_id` TEXT, `model_id` TEXT, `submodel_id` TEXT)");
        _db.z("CREATE TABLE IF NOT EXISTS `listings_contacted` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `listing_id` TEXT)");
        // A repeated listing_id is rejected, but several rows with a NULL listing_id are allowed.
        _db.z("CREATE UNIQUE INDEX IF NOT EXISTS `index_listings_contacted_listing_id` ON `listings_contacted` (`listing_id`)");
        _db.z("CREATE TABLE IF NOT EXISTS `OperatingCountry` (`active` INTEGER NOT NULL, `carCount` INTEGER NOT NULL, `cities` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `currency` TEXT NOT NULL, `flagUri` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // INSERT OR REPLACE keeps exactly one row, with id 42. Its hash must be changed together
        // with the identical string passed to j_2 below.
        _db.z("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.z("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e6514c5a7067d6a23f534e032051827')");
      }

      @Override
      public void dropAllTables(e.h.a.b _db) {
        // IF EXISTS lets a partly created schema still be torn down.
        _db.z("DROP TABLE IF EXISTS `body_type`");
        _db.z("DROP TABLE IF EXISTS `car_makes`");
        _db.z("DROP TABLE IF EXISTS `car_models`");
        _db.z("DROP TABLE IF EXISTS `car_submodels`");
        _db.z("DROP TABLE IF EXISTS `cars_notified`");
        _db.z("DROP TABLE IF EXISTS `listings_contacted`");
        _db.z("DROP TABLE IF EXISTS `OperatingCountry`");
        // Callbacks are only null-checked here; a null entry throws NullPointerException.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      protected void onCreate(e.h.a.b _db) {
        // As in dropAllTables, each callback is only checked for null.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(e.h.a.b _db) {
        // mDatabase is set first, so the invalidation tracker and the callbacks all see the opened
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks run in list order, each with the same database.
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(e.h.a.b _db) {
        androidx.room.s.b.a(_db);
      }

      @Override
      public void onPostMigrate(e.h.a.b _db) {
      }

      @Override
      protected j_2.b onValidateSchema(e.h.a.b _db) {
        // The expected schema for body_type must stay in step with its CREATE statement above; any
        // difference fails validation for this table.
        final HashMap<String, androidx.room.s.c.a> _columnsBodyType = new HashMap<String, androidx.room.s.c.a>(1);
        _columnsBodyType.put("value", new androidx.room.s.c.a("value", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.s.c.b> _foreignKeysBodyType = new HashSet<androidx.room.s.c.b>(0);
        final HashSet<androidx.room.s.c.d_2> _indicesBodyType = new HashSet<androidx.room.s.c.d_2>(0);
        final androidx.room.s.c _infoBodyType = new androidx.room.s.c("body_type", _columnsBodyType, _foreignKeysBodyType, _indicesBodyType);
        final androidx.room.s.c _existingBodyType = androidx.room.s.c.a(_db, "body_type");
        // Validation stops at the first table that does not match, so later tables go unchecked.
        // The message names the table, its entity class, and the expected and found descriptions.
        if (! _infoBodyType.equals(_existingBodyType)) {
          return new j_2.b(false, "body_type(co.norraren.seezr.domain.repository.database.entities.BodyType).\n"
                  + " Expected:\n" + _infoBodyType + "\n"
                  + " Found:\n" + _existingBodyType);
        }
        final HashMap<String, androidx.room.s.c.a> _columnsCarMakes = new HashMap<String, androidx.room.s.c.a>(7);
        _columnsCarMakes.put("db_id", new androidx.room.s.c.a("db_id", "INTEGER", false, 1, null, 1));
        _columnsCarMakes.put("active", new androidx.room.s.c.a("active", "INTEGER", true, 0, null, 1));
        _columnsCarMakes.put("created_at", new androidx.room.s.c.a("created_at", "TEXT", true, 0, null, 1));
        _columnsCarMakes.put("id", new androidx.room.s.c.a("id", "TEXT", true, 0, null, 1));
        _columnsCarMakes.put("logo_uri", new androidx.room.s.c.a("logo_uri", "TEXT", true, 0, null, 1));
        _columnsCarMakes.put("name", new androidx.room.s.c.a("name", "TEXT", true, 0, null, 1));
        _columnsCarMakes.put("updated_at", new androidx.room.s.c.a("updated_at", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.s.c.b> _foreignKeysCarMakes = new HashSet<androidx.room.s.c.b>(0);
        final HashSet<androidx.room.s.c.d_2> _indicesCarMakes = new HashSet<androidx.room.s.c.d_2>(1);
        _indicesCarMakes.add(new androidx.room.s.c.d_2("index_car_makes_id", true, Arrays.asList("id")));
        final androidx.room.s.c _infoCarMakes = new androidx.room.s.c("car_makes", _columnsCarMakes, _foreignKeysCarMakes, _indicesCarMakes);
        final androidx.room.s.c _existingCarMakes = androidx.room.s.c.a(_db, "car_makes");
        if (! _infoCarMakes.equals(_existingCarMakes)) {
          return new j_2.b(false, "car_makes(co.norraren.seezr.domain.models.responses.carspecs.CarMakes).\n"
                  + " Expected:\n" + _infoCarMakes + "\n"
                  + " Found:\n" + _existingCarMakes);
        }
        final HashMap<String, androidx.room.s.c.a> _columnsCarModels = new HashMap<String, androidx.room.s.c.a>(7);
        _columnsCarModels.put("db_id", new androidx.room.s.c.a("db_id", "INTEGER", false, 1, null, 1));
        _columnsCarModels.put("active", new androidx.room.s.c.a("active", "INTEGER", true, 0, null, 1));
        _columnsCarModels.put("created_at", new androidx.room.s.c.a("created_at", "TEXT", true, 0, null, 1));
        _columnsCarModels.put("id", new androidx.room.s.c.a("id", "TEXT", false, 0, null, 1));
        _columnsCarModels.put("make_id", new androidx.room.s.c.a("make_id", "TEXT", true, 0, null, 1));
        _columnsCarModels.put("name", new androidx.room.s.c.a("name", "TEXT", true, 0, null, 1));
        _columnsCarModels.put("updated_at", new androidx.room.s.c.a("updated_at", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.s.c.b> _foreignKeysCarModels = new HashSet<androidx.room.s.c.b>(0);
        final HashSet<androidx.room.s.c.d_2> _indicesCarModels = new HashSet<androidx.room.s.c.d_2>(1);
        _indicesCarModels.add(new androidx.room.s.c.d_2("index_car_models_id", true, Arrays.asList("id")));
        final androidx.room.s.c _infoCarModels = new androidx.room.s.c("car_models", _columnsCarModels, _foreignKeysCarModels, _indicesCarModels);
        final androidx.room.s.c _existingCarModels = androidx.room.s.c.a(_db, "car_models");
        if (! _infoCarModels.equals(_existingCarModels)) {
          return new j_2.b(false, "car_models(co.norraren.seezr.domain.models.responses.carspecs.CarModels).\n"
                  + " Expected:\n" + _infoCarModels + "\n"
                  + " Found:\n" + _existingCarModels);
        }
        final HashMap<String, androidx.room.s.c.a> _columnsCarSubmodels = new HashMap<String, androidx.room.s.c.a>(9);
        _columnsCarSubmodels.put("db_id", new androidx.room.s.c.a("db_id", "INTEGER", false, 1, null, 1));
        _columnsCarSubmodels.put("active", new androidx.room.s.c.a("active", "INTEGER", true, 0, null, 1));
        _columnsCarSubmodels.put("created_at", new androidx.room.s.c.a("created_at", "TEXT", true, 0, null, 1));
        _columnsCarSubmodels.put("engine_ids", new androidx.room.s.c.a("engine_ids", "TEXT", true, 0, null, 1));
        _columnsCarSubmodels.put("id", new androidx.room.s.c.a("id", "TEXT", false, 0, null, 1));
        _columnsCarSubmodels.put("model_id", new androidx.room.s.c.a("model_id", "TEXT", true, 0, null, 1));
        _columnsCarSubmodels.put("name", new androidx.room.s.c.a("name", "TEXT", true, 0, null, 1));
        _columnsCarSubmodels.put("updated_at", new androidx.room.s.c.a("updated_at", "TEXT", true, 0, null, 1));
        _columnsCarSubmodels.put("model_ids", new androidx.room.s.c.a("model_ids", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.s.c.b> _foreignKeysCarSubmodels = new HashSet<androidx.room.s.c.b>(0);
        final HashSet<androidx.room.s.c.d_2> _indicesCarSubmodels = new HashSet<androidx.room.s.c.d_2>(1);
        _indicesCarSubmodels.add(new androidx.room.s.c.d_2("index_car_submodels_id", true, Arrays.asList("id")));
        final androidx.room.s.c _infoCarSubmodels = new androidx.room.s.c("car_submodels", _columnsCarSubmodels, _foreignKeysCarSubmodels, _indicesCarSubmodels);
        final androidx.room.s.c _existingCarSubmodels = androidx.room.s.c.a(_db, "car_submodels");
        if (! _infoCarSubmodels.equals(_existingCarSubmodels)) {
          return new j_2.b(false, "car_submodels(co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels).\n"
                  + " Expected:\n" + _infoCarSubmodels + "\n"
                  + " Found:\n" + _existingCarSubmodels);
        }
        final HashMap<String, androidx.room.s.c.a> _columnsCarsNotified = new HashMap<String, androidx.room.s.c.a>(4);
        _columnsCarsNotified.put("id", new androidx.room.s.c.a("id", "INTEGER", false, 1, null, 1));
        _columnsCarsNotified.put("make_id", new androidx.room.s.c.a("make_id", "TEXT", false, 0, null, 1));
        _columnsCarsNotified.put("model_id", new androidx.room.s.c.a("model_id", "TEXT", false, 0, null, 1));
        _columnsCarsNotified.put("submodel_id", new androidx.room.s.c.a("submodel_id", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.s.c.b> _foreignKeysCarsNotified = new HashSet<androidx.room.s.c.b>(0);
        final HashSet<androidx.room.s.c.d_2> _indicesCarsNotified = new HashSet<androidx.room.s.c.d_2>(0);
        final androidx.room.s.c _infoCarsNotified = new androidx.room.s.c("cars_notified", _columnsCarsNotified, _foreignKeysCarsNotified, _indicesCarsNotified);
        final androidx.room.s.c _existingCarsNotified = androidx.room.s.c.a(_db, "cars_notified");
        if (! _infoCarsNotified.equals(_existingCarsNotified)) {
          return new j_2.b(false, "cars_notified(co.norraren.seezr.domain.repository.database.entities.CarsNotified).\n"
                  + " Expected:\n" + _infoCarsNotified + "\n"
                  + " Found:\n" + _existingCarsNotified);
        }
        final HashMap<String, androidx.room.s.c.a> _columnsListingsContacted = new HashMap<String, androidx.room.s.c.a>(2);
        _columnsListingsContacted.put("id", new androidx.room.s.c.a("id", "INTEGER", false, 1, null, 1));
        _columnsListingsContacted.put("listing_id", new androidx.room.s.c.a("listing_id", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.s.c.b> _foreignKeysListingsContacted = new HashSet<androidx.room.s.c.b>(0);
        final HashSet<androidx.room.s.c.d_2> _indicesListingsContacted = new HashSet<androidx.room.s.c.d_2>(1);
        _indicesListingsContacted.add(new androidx.room.s.c.d_2("index_listings_contacted_listing_id", true, Arrays.asList("listing_id")));
        final androidx.room.s.c _infoListingsContacted = new androidx.room.s.c("listings_contacted", _columnsListingsContacted, _foreignKeysListingsContacted, _indicesListingsContacted);
        final androidx.room.s.c _existingListingsContacted = androidx.room.s.c.a(_db, "listings_contacted");
        if (! _infoListingsContacted.equals(_existingListingsContacted)) {
          return new j_2.b(false, "listings_contacted(co.norraren.seezr.domain.repository.database.entities.ListingsContacted).\n"
                  + " Expected:\n" + _infoListingsContacted + "\n"
                  + " Found:\n" + _existingListingsContacted);
        }
        final HashMap<String, androidx.room.s.c.a> _columnsOperatingCountry = new HashMap<String, androidx.room.s.c.a>(10);
        _columnsOperatingCountry.put("active", new androidx.room.s.c.a("active", "INTEGER", true, 0, null, 1));
        _columnsOperatingCountry.put("carCount", new androidx.room.s.c.a("carCount", "INTEGER", true, 0, null, 1));
        _columnsOperatingCountry.put("cities", new androidx.room.s.c.a("cities", "TEXT", true, 0, null, 1));
        _columnsOperatingCountry.put("countryCode", new androidx.room.s.c.a("countryCode", "TEXT", true, 0, null, 1));
        _columnsOperatingCountry.put("createdAt", new androidx.room.s.c.a("createdAt", "TEXT", true, 0, null, 1));
        _columnsOperatingCountry.put("currency", new androidx.room.s.c.a("currency", "TEXT", true, 0, null, 1));
        _columnsOperatingCountry.put("flagUri", new androidx.room.s.c.a("flagUri", "TEXT", true, 0, null, 1));
        _columnsOperatingCountry.put("id", new androidx.room.s.c.a("id", "TEXT", true, 1, null, 1));
        _columnsOperatingCountry.put("name", new androidx.room.s.c.a("name", "TEXT", true, 0, null, 1));
        _columnsOperatingCountry.put("updatedAt", new androidx.room.s.c.a("updatedAt", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.s.c.b> _foreignKeysOperatingCountry = new HashSet<androidx.room.s.c.b>(0);
        final HashSet<androidx.room.s.c.d_2> _indicesOperatingCountry = new HashSet<androidx.room.s.c.d_2>(0);
        final androidx.room.s.c _infoOperatingCountry = new androidx.room.s.c("OperatingCountry", _columnsOperatingCountry, _foreignKeysOperatingCountry, _indicesOperatingCountry);
        final androidx.room.s.c _existingOperatingCountry = androidx.room.s.c.a(_db, "OperatingCountry");
        if (! _infoOperatingCountry.equals(_existingOperatingCountry)) {
          return new j_2.b(false, "OperatingCountry(co.norraren.seezr.domain.models.responses.OperatingCountry).\n"
                  + " Expected:\n" + _infoOperatingCountry + "\n"
                  + " Found:\n" + _existingOperatingCountry);
        }
        // Reached only when all seven tables matched.
        return new j_2.b(true, null);
      }
    }, "3e6514c5a7067d6a23f534e032051827", "dcc2ccf9d04e4f129b7ac23b791fe9e5");
    final e.h.a.c.b.a _sqliteConfigBuilder = e.h.a.c.b.a(configuration.b);
    _sqliteConfigBuilder.c(configuration.c);
    _sqliteConfigBuilder.b(_openCallback);
    final e.h.a.c.b _sqliteConfig = _sqliteConfigBuilder.a();
    final e.h.a.c _helper = ((e.h.a.g.c) configuration.a).a(_sqliteConfig);
    return _helper;
  }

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
