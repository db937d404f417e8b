/*
 * Writes a version-6 database file by hand with plain SQLite, then opens it through the app's Koin
 * definition of AppDatabase, so Room migrates it to version 14. The file name seez_db must be the
 * name the definition opens; otherwise the rows read afterwards would not be found. The test then
 * reads the car make, model and submodel back through the DAOs and checks the file's version.
 */
package co.norraren.seezr.domain.repository.database;

import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import co.norraren.seezr.di.AppDatabaseDefinition;
import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.parameter.DefinitionParametersKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // these parts need none of the app's start-up (Koin)
public class MigrationTest {

    /** The version-6 schema: what the migrations drop, alter or copy, and car_makes as it stays. */
    private static final String[] VERSION_6 = {
            "CREATE TABLE `user` (`id` INTEGER PRIMARY KEY, `email` TEXT)",
            "CREATE TABLE `body_types` (`value` TEXT NOT NULL, PRIMARY KEY(`value`))",
            "CREATE TABLE `cars_favorited` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `listing_id` TEXT)",
            "CREATE TABLE `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `listing_id` TEXT)",
            "CREATE TABLE `prices_checked` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `listing_id` TEXT)",
            "CREATE TABLE `searches_made` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `search_id` TEXT)",
            "CREATE TABLE `car_trims` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT)",
            "CREATE TABLE `car_makes` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `active` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `id` TEXT NOT NULL, `logo_uri` TEXT NOT NULL, `name` TEXT NOT NULL, `updated_at` TEXT NOT NULL)",
            "CREATE UNIQUE INDEX `index_car_makes_id` ON `car_makes` (`id`)",
            "CREATE TABLE `car_models` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `active` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `id` TEXT, `make_id` TEXT NOT NULL, `name` TEXT NOT NULL, `updated_at` TEXT NOT NULL)",
            "CREATE TABLE `car_submodels` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `active` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `engine_ids` TEXT NOT NULL, `id` TEXT, `model_id` TEXT NOT NULL, `name` TEXT NOT NULL, `updated_at` TEXT NOT NULL)",
            "INSERT INTO `user` (`email`) VALUES ('a@b.example')",
            "INSERT INTO `car_makes` VALUES (1, 1, 'c', 'vw', 'logo', 'Volkswagen', 'u')",
            "INSERT INTO `car_models` VALUES (1, 1, 'c', 'golf', 'vw', 'Golf', 'u')",
            "INSERT INTO `car_submodels` VALUES (1, 1, 'c', '[\"e1\"]', 'gti', 'golf', 'GTI', 'u')",
            "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
            "INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'version6')",
    };

    @Test
    public void aVersion6FileMigratesTo14KeepingItsCarSpecs() {
        Context context = RuntimeEnvironment.getApplication();
        // The file is created directly through the framework SQLite API, so Room finds an existing
        // file at version 6 and has to migrate it.
        SQLiteDatabase old = context.openOrCreateDatabase("seez_db", Context.MODE_PRIVATE, null);
        for (String sql : VERSION_6) old.execSQL(sql);
        // setVersion writes SQLite's user_version, which Room reads to choose the migrations that
        // start from version 6.
        old.setVersion(6);
        // Closed so Room can open the file itself.
        old.close();

        // A standalone KoinApplication that only carries the Robolectric context. The definition
        // is invoked directly with the root scope and empty parameters, so no modules are loaded.
        KoinApplication koin = KoinExtKt.androidContext(KoinApplication.init(), context);
        AppDatabase db = AppDatabaseDefinition.INSTANCE.invoke(koin.getKoin().getScopeRegistry().getRootScope(),
                DefinitionParametersKt.emptyParametersHolder());
        // Opening runs 6->7 ... 13->14 and validates the result against the schema of AppDatabase_Impl.
        assertEquals("Volkswagen", db.carMakesDao().findById("vw").subscribeOn(Schedulers.io()).blockingGet().getName());
        // subscribeOn(Schedulers.io()) runs each DAO query on an io thread instead of the test
        // thread.
        assertEquals("Golf", db.carModelsDao().findById("golf").subscribeOn(Schedulers.io()).blockingGet().getName());
        CarSubmodels gti = db.carSubModelsDao().findById("gti").subscribeOn(Schedulers.io()).blockingGet();
        // The version-6 submodel table has no model_ids column. After the migration the GTI row
        // reads it as an empty list, while the make, model and submodel are still found by their
        // ids.
        assertEquals(emptyList(), gti.getModel_ids());
        // The file's user_version now reads 14, which shows the migrations ran up to the current
        // schema.
        assertEquals(14, db.getOpenHelper().getReadableDatabase().getVersion());
        db.close();
    }
}
