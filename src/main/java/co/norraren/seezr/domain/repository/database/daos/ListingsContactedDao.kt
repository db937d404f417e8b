package co.norraren.seezr.domain.repository.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import co.norraren.seezr.domain.repository.database.entities.ListingsContacted

import io.reactivex.Completable
import io.reactivex.Flowable

@Dao
interface ListingsContactedDao {
    @Query("SELECT * FROM listings_contacted")
    fun getGetAllListingsContacted(): Flowable<List<ListingsContacted>>

    /**
     * The Flowable emits a new count whenever the listings_contacted table changes.
     */
    @Query("SELECT count(*) FROM listings_contacted WHERE listing_id = :listingId")
    fun countListingsContacted(listingId: String): Flowable<Int>

    /**
     * listing_id is unique, so a listing already recorded has its row replaced by the new one.
     */
    @Insert(onConflict = REPLACE)
    fun insert(listingsContacted: ListingsContacted): Completable
}
