/*
 * Models one form row. value is a var so holders can write user input back into the item. Dropdown
 * and Files always report isEditable and isVisible as true, so only Text rows can be read-only or
 * hidden.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps

import co.norraren.seezr.presentation.utils.StringLiveData

sealed class FormFieldListItem {
    abstract val name: String?
    abstract val isEditable: Boolean
    abstract val errorMessage: StringLiveData
    abstract var value: String
    abstract val isVisible: Boolean

    /**
     * Data class equality and the name property drive the adapter's diff.
     */
    data class Text(
        override val name: String?,
        val hint: String,
        override val isEditable: Boolean,
        override var errorMessage: StringLiveData,
        override var value: String,
        val inputType: InputType,
        override val isVisible: Boolean,
    ) : FormFieldListItem() {
        enum class InputType {
            DEFAULT,
            MONEY
        }
    }

    data class Dropdown(
        override val name: String,
        val hint: String,
        override var value: String,
        val optionValues: List<String>,
        val optionKeys: List<String>,
    ) : FormFieldListItem() {
        /**
         * A body property, so it is not part of equals, hashCode or copy; it starts as an empty
         * string.
         */
        override var errorMessage: StringLiveData = StringLiveData("")
        override val isEditable: Boolean = true
        override val isVisible: Boolean = true
    }

    data class Files(
        override val name: String,
        val hint: String,
        override var errorMessage: StringLiveData,
        override var value: String,
        var uris: List<String>
    ) : FormFieldListItem() {
        override val isEditable: Boolean = true
        override val isVisible: Boolean = true
    }

}
