package co.norraren.seezr.presentation.carspecspicker

/**
 * Function object handed to the adapter. It forwards each clicked row to the view model.
 */
internal class ListItemClickHandler(private val viewModel: CarSpecsPickerViewModel) :
    (CarSpecsPickerListItem) -> Unit {

    override fun invoke(item: CarSpecsPickerListItem) {
        viewModel.onListItemClicked(item)
    }
}
