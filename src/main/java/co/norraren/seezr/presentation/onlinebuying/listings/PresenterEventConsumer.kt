package co.norraren.seezr.presentation.onlinebuying.listings

import co.norraren.seezr.presentation.base.Command

internal class PresenterEventConsumer<T>(private val host: ListingDetailHost) : g.a.H.g_2<Command> {

    /**
     * Forwards each command to the host's view model unchanged.
     */
    override fun accept(command: Command) {
        host.viewModel.postEvent(command)
    }
}
