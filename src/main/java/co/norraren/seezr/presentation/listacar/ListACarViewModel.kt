package co.norraren.seezr.presentation.listacar

import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.OpenLinkCommand

/**
 * View model of the list-a-car screen; it needs only the shared dependencies.
 */
class ListACarViewModel(baseDependencies: BaseViewModel.Dependencies) : BaseViewModel(baseDependencies) {

    /** Tracks the listing page and opens it. */
    fun onListCarClicked() {
        val url = getString(R.string.list_car_url)
        seezTracker.trackListCarExternal(url)
        sendCommand(OpenLinkCommand(url))
    }
}
