/*
 * Maps domain form fields to list items one for one, in the same order, and gives each an empty
 * error message to start with.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps

import co.norraren.seezr.domain.models.responses.onlinebuying.DropdownFormField
import co.norraren.seezr.domain.models.responses.onlinebuying.FilesFormField
import co.norraren.seezr.domain.models.responses.onlinebuying.FormField
import co.norraren.seezr.domain.models.responses.onlinebuying.TextFormField
import co.norraren.seezr.presentation.utils.StringLiveData

fun toListItems(formFields: List<FormField>): List<FormFieldListItem> =
    formFields.map {
        // Files items start with an empty value and no uris. Text items take the prefilled value,
        // or "" when there is none. Dropdown items get the same options list as both keys and
        // labels, so the stored value equals the shown label; their value starts as "", so nothing
        // is shown as picked.
        when (it) {
            is FilesFormField -> FormFieldListItem.Files(
                name = it.name,
                hint = it.hint,
                errorMessage = StringLiveData(""),
                value = "",
                uris = mutableListOf()
            )
            is TextFormField -> {
                FormFieldListItem.Text(
                    name = it.name,
                    hint = it.hint,
                    errorMessage = StringLiveData(""),
                    isEditable = it.isEditable,
                    value = it.prefilledValue ?: "",
                    inputType = when (it.inputType) {
                        TextFormField.InputType.DEFAULT -> FormFieldListItem.Text.InputType.DEFAULT
                        TextFormField.InputType.MONEY -> FormFieldListItem.Text.InputType.MONEY
                    },
                    isVisible = it.isVisible
                )
            }
            is DropdownFormField -> FormFieldListItem.Dropdown(
                name = it.name,
                hint = it.hint,
                value = "",
                optionKeys = it.options,
                optionValues = it.options
            )
        }
    }
