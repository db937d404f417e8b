package co.norraren.seezr.domain.repository.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import co.norraren.seezr.domain.models.responses.OperatingCountry

import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
interface OperatingCountryDao {
    /**
     * Rows whose status is anything other than 1 are left out.
     */
    @Query("SELECT * FROM operating_country WHERE status = 1")
    fun getActive(): Maybe<List<OperatingCountry>>

    @Insert(onConflict = REPLACE)
    fun insert(countries: List<OperatingCountry>): Completable

    /**
     * Removes inactive countries too, so a following insert leaves only the given list.
     */
    @Query("DELETE FROM operating_country")
    fun deleteAll(): Completable
}
