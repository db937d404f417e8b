/*
 * Room access to the body_type table: a live stream of every row, a bulk insert that overwrites
 * rows with a matching key, and a delete of all rows.
 */
package co.norraren.seezr.domain.repository.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import co.norraren.seezr.domain.repository.database.entities.BodyType

import io.reactivex.Completable
import io.reactivex.Flowable

@Dao
interface BodyTypeDao {
    @Query("SELECT * FROM body_type")
    fun getAll(): Flowable<List<BodyType>>

    @Insert(onConflict = REPLACE)
    fun insert(bodyTypes: Collection<BodyType>): Completable

    @Query("DELETE FROM body_type")
    fun deleteAll(): Completable
}
