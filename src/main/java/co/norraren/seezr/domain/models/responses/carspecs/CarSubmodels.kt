package co.norraren.seezr.domain.models.responses.carspecs

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import co.norraren.seezr.domain.models.StringListTypeConverter

/**
 * Room entity of table car_submodels, also read from static/submodels/. The property names are
 * the column and JSON names. A submodel belongs to model_id or to any id in model_ids; the two
 * lists are stored as JSON text. id is null only for the "any submodel" entry the repository
 * adds.
 */
@Entity(tableName = "car_submodels", indices = [Index(value = ["id"], unique = true)])
@TypeConverters(StringListTypeConverter::class)
data class CarSubmodels(
    @PrimaryKey(autoGenerate = true) val db_id: Long? = null,
    val active: Boolean = false,
    val created_at: String = "",
    val engine_ids: List<String> = emptyList(),
    val id: String? = null,
    val model_id: String = "",
    val name: String = "",
    val updated_at: String = "",
    val model_ids: List<String> = emptyList()
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; only db_id and id may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(db_id)
        parcel.writeByte(if (active) 1 else 0)
        parcel.writeString(created_at)
        parcel.writeStringList(engine_ids)
        parcel.writeString(id)
        parcel.writeString(model_id)
        parcel.writeString(name)
        parcel.writeString(updated_at)
        parcel.writeStringList(model_ids)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CarSubmodels> {
        override fun createFromParcel(parcel: Parcel): CarSubmodels = CarSubmodels(parcel)

        override fun newArray(size: Int): Array<CarSubmodels?> = arrayOfNulls(size)
    }
}
