package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel

/**
 * A text input of a purchase-step form, optionally prefilled. inputType tells the list item how
 * to format the value.
 */
data class TextFormField(
    override val name: String,
    override val hint: String,
    val prefilledValue: String? = null,
    val inputType: InputType = InputType.DEFAULT,
    override val isEditable: Boolean = true,
    override val isVisible: Boolean = true
) : FormField() {

    enum class InputType {
        DEFAULT,
        MONEY
    }

    /**
     * Reads in the order writeToParcel writes after super, which FormField.CREATOR has already
     * consumed. The input type travels as its name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        InputType.valueOf(parcel.readString()!!),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeString(name)
        dest?.writeString(hint)
        dest?.writeString(prefilledValue)
        dest?.writeString(inputType.name)
        dest?.writeByte(if (isEditable) 1 else 0)
        dest?.writeByte(if (isVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
