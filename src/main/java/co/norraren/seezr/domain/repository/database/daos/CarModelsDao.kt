/*
 * Room access to car_models: reactive lists scoped to a make and across all makes, a lookup by id,
 * a bulk upsert and a delete of a single row.
 */
package co.norraren.seezr.domain.repository.database.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import co.norraren.seezr.domain.models.responses.carspecs.CarModels

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface CarModelsDao {
    /**
     * Unordered; getAllByMakeId2 keeps only the active rows with a name.
     */
    @Query("SELECT * FROM car_models WHERE make_id LIKE :make_id")
    fun getAllByMakeId(make_id: String): Flowable<List<CarModels>>;

    @Query("SELECT * FROM car_models")
    fun getGetAllCarModels(): Flowable<List<CarModels>>

    /**
     * With no wildcard in make_id, LIKE behaves like equality except that SQLite ignores ASCII
     * case; a % or _ in the argument widens the match.
     */
    @Query("SELECT * FROM car_models WHERE make_id LIKE :make_id AND name != \"\" AND active = 1")
    fun getAllByMakeId2(make_id: String): Flowable<List<CarModels>>;

    /**
     * If no model has this id, the Single errors instead of emitting.
     */
    @Query("SELECT * FROM car_models WHERE id = :modelId")
    fun findById(modelId: String): Single<CarModels>;

    @Insert(onConflict = REPLACE)
    fun insert(carModels: List<CarModels>): Completable;

    @Delete
    fun delete(carModel: CarModels)
}
