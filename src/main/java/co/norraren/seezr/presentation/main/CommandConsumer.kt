/*
 * Forwards each command from the country selection flow, unchanged, to the presenter's dispatcher.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.presentation.base.Command
import io.reactivex.functions.Consumer

class CommandConsumer(private val parent: CountrySelectionScope) : Consumer<Command> {

    override fun accept(p1: Command) {
        MainPresenter.dispatchCommand(parent.presenter, p1)
    }

}
