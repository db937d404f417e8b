package co.norraren.seezr.domain.models.responses.carspecs

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Room entity of table car_models, also read from static/models/. The property names are the
 * column and JSON names. id is null only for the "any model" entry the repository adds.
 */
@Entity(tableName = "car_models", indices = [Index(value = ["id"], unique = true)])
data class CarModels(
    @PrimaryKey(autoGenerate = true) val db_id: Long? = null,
    val active: Boolean = false,
    val created_at: String = "",
    val id: String? = null,
    val make_id: String = "",
    val name: String = "",
    val updated_at: String = ""
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; only db_id and id may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(db_id)
        parcel.writeByte(if (active) 1 else 0)
        parcel.writeString(created_at)
        parcel.writeString(id)
        parcel.writeString(make_id)
        parcel.writeString(name)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CarModels> {
        override fun createFromParcel(parcel: Parcel): CarModels = CarModels(parcel)

        override fun newArray(size: Int): Array<CarModels?> = arrayOfNulls(size)
    }
}
