/*
 * Room access to car_makes: two reactive list queries, a lookup by id, a bulk upsert and a delete
 * of a single row.
 */
package co.norraren.seezr.domain.repository.database.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface CarMakesDao {
    /**
     * Unordered; allCarMakes2 returns only the active rows, sorted by name.
     */
    @Query("SELECT * FROM car_makes")
    fun getGetAllCarMakes(): Flowable<List<CarMakes>>

    /**
     * This is declared as a property, so Room takes the query from the getter annotation; any row
     * whose active is not 1 is left out.
     */
    @get:Query("SELECT * FROM car_makes WHERE active = 1 ORDER BY name ASC")
    val allCarMakes2: Flowable<List<CarMakes>>

    /**
     * If no row has this id, the Single signals an error instead of emitting.
     */
    @Query("SELECT * FROM car_makes WHERE id = :makeId")
    fun findById(makeId: String): Single<CarMakes>;

    /**
     * REPLACE overwrites a stored make whose primary key matches an incoming one.
     */
    @Insert(onConflict = REPLACE)
    fun insert(carMakes: List<CarMakes>): Completable;

    @Delete
    fun delete(carMake: CarMakes)
}
