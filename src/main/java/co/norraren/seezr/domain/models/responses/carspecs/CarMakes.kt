package co.norraren.seezr.domain.models.responses.carspecs

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Room entity of table car_makes, also read from static/makes/. dbId is the local row key and
 * is never sent by the server; id is unique.
 */
@Entity(tableName = "car_makes", indices = [Index(value = ["id"], unique = true)])
data class CarMakes(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "db_id") val dbId: Long? = null,
    val active: Boolean,
    @ColumnInfo(name = "created_at") val createdAt: String,
    val id: String,
    @ColumnInfo(name = "logo_uri") val logoUri: String,
    val name: String,
    @ColumnInfo(name = "updated_at") val updatedAt: String
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. A null dbId survives through readValue.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(dbId)
        parcel.writeByte(if (active) 1 else 0)
        parcel.writeString(createdAt)
        parcel.writeString(id)
        parcel.writeString(logoUri)
        parcel.writeString(name)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CarMakes> {
        override fun createFromParcel(parcel: Parcel): CarMakes = CarMakes(parcel)

        override fun newArray(size: Int): Array<CarMakes?> = arrayOfNulls(size)
    }
}
