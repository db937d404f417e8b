/*
 * Room entity that records which listings were contacted, with at most one row per listing id.
 */
package co.norraren.seezr.domain.repository.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index turns a repeat listing_id into a conflict, which an insert using REPLACE
 * resolves by swapping the old row for the new one.
 */
@Entity(tableName = "listings_contacted", indices = [Index(value = [ListingsContacted.COLUMN_LISTING_ID], unique = true)])
class ListingsContacted(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo(name = COLUMN_LISTING_ID) var listingId: String? = null
) {
    companion object {
        const val TABLE_NAME = "listings_contacted";
        const val COLUMN_LISTING_ID = "listing_id";
    }
}
