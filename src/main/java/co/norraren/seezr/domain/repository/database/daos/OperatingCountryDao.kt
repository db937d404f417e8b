package co.norraren.seezr.domain.repository.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import co.norraren.seezr.domain.models.responses.OperatingCountry

import io.reactivex.Completable
import io.reactivex.Observable

@Dao
interface OperatingCountryDao {
    /**
     * Rows whose active flag is anything other than 1 are left out; the rest come sorted by name.
     */
    @Query("SELECT * FROM OperatingCountry WHERE active = 1 ORDER BY name ASC")
    fun getActive(): Observable<List<OperatingCountry>>

    @Insert
    fun insert(countries: List<OperatingCountry>): Completable

    /**
     * Removes inactive countries too, so a following insert leaves only the given list.
     */
    @Query("DELETE FROM OperatingCountry")
    fun deleteAll(): Completable
}
