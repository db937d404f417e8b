/*
 * Describes an always visible, editable form field limited to a list of MIME types, written to a
 * Parcel after the base FormField data.
 */
package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel

data class FilesFormField(
    override val name: String,
    override val hint: String,
    val mimeTypes: List<String>
) : FormField() {
    override val isVisible: Boolean = true

    override val isEditable: Boolean = true

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<String>().apply { parcel.readStringList(this) }
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeString(name)
        dest?.writeString(hint)
        dest?.writeStringList(mimeTypes)
    }

    override fun describeContents(): Int {
        return 0
    }
}
