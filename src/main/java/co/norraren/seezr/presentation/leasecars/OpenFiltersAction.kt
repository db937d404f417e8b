package co.norraren.seezr.presentation.leasecars

import co.norraren.seezr.presentation.base.OpenLeaseFiltersScreen

internal class OpenFiltersAction(private val viewModel: LeaseCarsViewModel) : () -> Unit {
	override fun invoke() = viewModel.run {
		// Sends the current filters so the filters screen starts from them.
		sendCommand(OpenLeaseFiltersScreen(filters))
	}
}
