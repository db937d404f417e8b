/*
 * Function object that forwards each tapped picker list item to the view model's onItemSelected.
 */
package co.norraren.seezr.presentation.carspecspicker

internal class ListItemClickHandler(private val viewModel: CarSpecsPickerViewModel) :
    (CarSpecsListItem) -> Unit {

    override fun invoke(item: CarSpecsListItem) {
        viewModel.onItemSelected(item)
    }
}
