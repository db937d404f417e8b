/*
 * Forwards each Command emitted by an RxJava stream, unchanged, to the view model's postEvent.
 */
package co.norraren.seezr.presentation.onlinebuying.listings

import co.norraren.seezr.presentation.base.Command
import io.reactivex.functions.Consumer

internal class PresenterEventConsumer(private val host: ListingDetailViewModel) : Consumer<Command> {

    override fun accept(command: Command) {
        host.postEvent(command)
    }
}
