/*
 * Callback that asks the given view model to open the filters screen.
 */
package co.norraren.seezr.presentation.leasecars


internal class OpenFiltersAction(private val viewModel: LeaseCarsViewModel) : () -> Unit {
	override fun invoke() = viewModel.openFiltersScreen()
}
