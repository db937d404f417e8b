/*
 * Holds the Room migrations from schema version 6 through 14, with each object moving the database
 * up exactly one version. Room chains them in order when it opens an older database and runs each
 * migrate call inside a transaction. Afterwards Room checks the result against the entity schema,
 * so the SQL here must match the entity definitions column for column. The file name is set so
 * that Java callers see these as static fields on AppDatabaseKt.
 */
@file:JvmName("AppDatabaseKt")

package co.norraren.seezr.domain.repository.database

import androidx.room.migration.Migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds a nullable picture column to user, and every existing row gets NULL.
 */
val MIGRATION_6_7: Migration = object : Migration(6, 7) {
    val DB_USER_TABLE_NAME = "user"
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE $DB_USER_TABLE_NAME ADD COLUMN `picture` TEXT DEFAULT NULL")
    }
}

val MIGRATION_7_8: Migration = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Drops six tables along with all of their data. Each table must exist at version 7,
        // because DROP TABLE without IF EXISTS raises an error, and that error aborts the whole
        // migration.
        database.execSQL("DROP TABLE body_types")
        database.execSQL("DROP TABLE cars_favorited")
        database.execSQL("DROP TABLE favorites")
        database.execSQL("DROP TABLE prices_checked")
        database.execSQL("DROP TABLE searches_made")
        database.execSQL("DROP TABLE user")

        // The unique index on listing_id allows one row per listing, so inserting the same listing
        // twice breaks the constraint. The index is created without IF NOT EXISTS, so it must not
        // already exist.
        database.execSQL("CREATE TABLE IF NOT EXISTS `listings_favorited` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `listing_id` TEXT)")
        database.execSQL("CREATE UNIQUE INDEX `index_listings_favorited_listing_id` ON `listings_favorited` (`listing_id`)")

        database.execSQL("CREATE TABLE IF NOT EXISTS `listings_contacted` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `listing_id` TEXT)")
        database.execSQL("CREATE UNIQUE INDEX `index_listings_contacted_listing_id` ON `listings_contacted` (`listing_id`)")
    }
}

val MIGRATION_8_9: Migration = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // This table has no unique constraint, so the same make, model and submodel combination
        // can be stored more than once.
        database.execSQL("CREATE TABLE IF NOT EXISTS `cars_notified` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `make_id` TEXT, `model_id` TEXT, `submodel_id` TEXT)")
    }
}

val MIGRATION_9_10: Migration = object : Migration(9, 10) {
    val DB_CAR_SUBMODELS_TABLE_NAME = "car_submodels"
    override fun migrate(database: SupportSQLiteDatabase) {
        // Adds start_year as a nullable INTEGER, so existing rows hold NULL.
        database.execSQL("ALTER TABLE $DB_CAR_SUBMODELS_TABLE_NAME ADD COLUMN `start_year` INTEGER")
        // SQLite needs a non-null default to add a NOT NULL column. Every existing row gets
        // model_ids '[]', the empty list in StringListTypeConverter's JSON, while start_year stays NULL.
        database.execSQL("ALTER TABLE $DB_CAR_SUBMODELS_TABLE_NAME ADD COLUMN `model_ids` TEXT NOT NULL DEFAULT '[]'")
    }
}

val MIGRATION_10_11: Migration = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Discards the listings_favorited table created in the 7 to 8 step, together with its
        // rows.
        database.execSQL("DROP TABLE listings_favorited")
    }
}

val MIGRATION_11_12: Migration = object : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF EXISTS lets this step succeed whether or not car_trims is present.
        database.execSQL("DROP TABLE IF EXISTS car_trims")

        // Rebuild car_models and car_submodels by copying through temporary tables
        val carModelsTableNameTemp = "car_models_temp"
        // SQLite's ALTER TABLE cannot redefine a table, so each table is rebuilt in three steps:
        // copy its rows to a temporary table, drop it, recreate it, then copy the rows back. The
        // temporary table lives only on this connection.
        database.execSQL(
            "CREATE TEMPORARY TABLE `$carModelsTableNameTemp` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `active` INTEGER NOT NULL, " +
                    "`created_at` TEXT NOT NULL, `id` TEXT, `make_id` TEXT NOT NULL, `name` TEXT NOT NULL, `updated_at` TEXT NOT NULL)"
        )

        // INSERT without a column list fills columns by position, so the SELECT order must follow
        // the temp table's declared order exactly.
        database.execSQL("INSERT INTO $carModelsTableNameTemp SELECT db_id, active, created_at, id, make_id, name, updated_at " +
                "FROM car_models"
        )

        // Dropping the table also drops its indexes, which is why the index is created again after
        // the rebuild.
        database.execSQL("DROP TABLE car_models")

        database.execSQL(
            "CREATE TABLE car_models (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `active` INTEGER NOT NULL, " +
                    "`created_at` TEXT NOT NULL, `id` TEXT, `make_id` TEXT NOT NULL, `name` TEXT NOT NULL, `updated_at` TEXT NOT NULL)"
        )

        database.execSQL("INSERT INTO car_models SELECT db_id, active, created_at, id, make_id, name, updated_at " +
                "FROM $carModelsTableNameTemp"
        )

        // SQLite treats NULLs as distinct, so several rows may have a NULL id. Two rows sharing a
        // non-null id would make this statement fail.
        database.execSQL("CREATE UNIQUE INDEX `index_car_models_id` ON car_models (`id`)")

        val carSubmodelsTableNameTemp = "car_submodels_temp"
        database.execSQL(
            "CREATE TEMPORARY TABLE `$carSubmodelsTableNameTemp` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `active` INTEGER NOT NULL, " +
                    "`created_at` TEXT NOT NULL, `engine_ids` TEXT NOT NULL, `id` TEXT, `model_id` TEXT NOT NULL, `name` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `model_ids` TEXT NOT NULL)"
        )

        // start_year, added in the 9 to 10 step, is not in this column list, so the rebuilt
        // car_submodels no longer has it. model_ids is carried across.
        database.execSQL("INSERT INTO $carSubmodelsTableNameTemp SELECT db_id, active, created_at, engine_ids, id, model_id, name, updated_at, model_ids " +
                "FROM car_submodels"
        )

        database.execSQL("DROP TABLE car_submodels")

        database.execSQL(
            "CREATE TABLE car_submodels (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `active` INTEGER NOT NULL, " +
                    "`created_at` TEXT NOT NULL, `engine_ids` TEXT NOT NULL, `id` TEXT, `model_id` TEXT NOT NULL, `name` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `model_ids` TEXT NOT NULL)")

        // db_id is copied explicitly, so each row keeps its AUTOINCREMENT key through the rebuild.
        database.execSQL("INSERT INTO car_submodels SELECT db_id, active, created_at, engine_ids, id, " +
                "model_id, name, updated_at, model_ids FROM $carSubmodelsTableNameTemp")

        database.execSQL("CREATE UNIQUE INDEX `index_car_submodels_id` ON `car_submodels` (`id`)")
    }
}

val MIGRATION_12_13: Migration = object : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // value is the primary key, so each body type string can be stored only once.
        database.execSQL("CREATE TABLE IF NOT EXISTS `body_type` (`value` TEXT NOT NULL, PRIMARY KEY(`value`))")
    }
}

val MIGRATION_13_14: Migration = object : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Column names are camelCase and must match the entity's column names, because Room
        // compares them after migrating. id is a TEXT primary key that must not be NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `OperatingCountry` (`active` INTEGER NOT NULL, `carCount` INTEGER NOT NULL, `cities` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `currency` TEXT NOT NULL, `flagUri` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}
