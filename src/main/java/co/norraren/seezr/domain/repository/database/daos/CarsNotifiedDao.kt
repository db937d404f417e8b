/*
 * Records each make, model and submodel combination the user was notified about, and counts how
 * often a given combination was stored.
 */
package co.norraren.seezr.domain.repository.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import co.norraren.seezr.domain.repository.database.entities.CarsNotified

import io.reactivex.Single

@Dao
interface CarsNotifiedDao {
    /**
     * The match uses =, so a stored row with a null column never counts.
     */
    @Query("SELECT count(*) FROM cars_notified" +
            " WHERE make_id = :makeId" +
            " AND model_id = :modelId" +
            " AND submodel_id = :submodelId")
    fun getCarsNotifiedCount(makeId: String, modelId: String, submodelId: String): Single<Int>

    @Insert
    fun insert(carNotified: CarsNotified)
}
