/*
 * Sets up form fields that can be parcelled without knowing their concrete type. writeToParcel
 * writes an Int tag naming the subclass, and CREATOR reads that tag first to pick which subclass
 * constructor reads the rest. For reading to line up, the tag must be the first value in each
 * field's parcel data.
 */
package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

sealed class FormField : Parcelable {

    abstract val name: String

    abstract val hint: String

    abstract val isVisible: Boolean

    abstract val isEditable: Boolean

    /**
     * Writes a type tag identifying the concrete subclass, read back by [CREATOR]
     * */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeInt(
            when (this::class.java) {
                TextFormField::class.java -> TYPE_TEXT
                FilesFormField::class.java -> TYPE_FILES
                DropdownFormField::class.java -> TYPE_DROP_DOWN
                else -> throw IllegalStateException("Unknown class ${javaClass.name}")
            }
        )
    }

    companion object {

        /**
         * These tag values are shared by writer and reader, and changing one breaks any parcel
         * already written with the old value.
         */
        private const val TYPE_TEXT = 0
        private const val TYPE_FILES = 1
        private const val TYPE_DROP_DOWN = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<FormField> {
            override fun createFromParcel(parcel: Parcel): FormField {
                // The tag is used up here, so each subclass constructor starts reading at the
                // value right after it.
                return when (val type = parcel.readInt()) {
                    TYPE_TEXT -> TextFormField(parcel)
                    TYPE_FILES -> FilesFormField(parcel)
                    TYPE_DROP_DOWN -> DropdownFormField(parcel)
                    else -> throw IllegalStateException("Unknown ${FormField::class.java.name} type $type")
                }
            }

            override fun newArray(size: Int): Array<FormField?> = arrayOfNulls(size)
        }
    }
}
