/*
 * Describes an always editable, always visible form field picked from a list of string options. It
 * is written to a Parcel after the base FormField data, and reading is routed through
 * FormField.CREATOR.
 */
package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

data class DropdownFormField(
    override val name: String,
    override val hint: String,
    val options: List<String>
) : FormField(), Parcelable {
    override val isEditable: Boolean = true
    override val isVisible: Boolean = true

    /**
     * Reads only the three subclass fields, so the parcel must already be past whatever
     * super.writeToParcel wrote; the !! calls throw if any value is null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.createStringArrayList()!!
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeString(name)
        dest?.writeString(hint)
        dest?.writeStringList(options)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DropdownFormField> = object : Parcelable.Creator<DropdownFormField> {
            override fun createFromParcel(source: Parcel): DropdownFormField {
                // The cast throws ClassCastException if FormField.CREATOR builds something other
                // than a DropdownFormField.
                return FormField.CREATOR.createFromParcel(source) as DropdownFormField
            }

            override fun newArray(size: Int): Array<DropdownFormField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
