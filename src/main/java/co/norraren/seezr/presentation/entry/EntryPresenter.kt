/*
 * View model for the entry screen. navigateToMain emits NavigateToMain, which EntryActivity
 * handles by opening the main screen.
 */
package co.norraren.seezr.presentation.entry

import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.NavigateToMain

/**
 * Presenter for [EntryActivity]
 */
class EntryPresenter(baseDependencies: BaseViewModel.Dependencies) : BaseViewModel(baseDependencies) {

    fun navigateToMain() {
        sendCommand(NavigateToMain)
    }
}
