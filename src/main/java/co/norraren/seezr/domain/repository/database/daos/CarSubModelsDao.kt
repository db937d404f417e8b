/*
 * Room access to car_submodels: a reactive list of active rows, a lookup by id, a bulk upsert and
 * a delete of a single row.
 */
package co.norraren.seezr.domain.repository.database.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface CarSubModelsDao {
    /**
     * Rows whose active is not 1 are dropped, and no order is applied.
     */
    @Query("SELECT * FROM car_submodels WHERE active = 1")
    fun getGetAllCarSubModels(): Flowable<List<CarSubmodels>>

    @Query("SELECT * FROM car_submodels WHERE id = :submodelId")
    fun findById(submodelId: String): Single<CarSubmodels>;

    @Insert(onConflict = REPLACE)
    fun insert(carSubModels: List<CarSubmodels>): Completable;

    @Delete
    fun delete(carSubModel: CarSubmodels)
}
