package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import io.reactivex.functions.Consumer

/**
 * Every error goes to onPollingError, whatever its type, and the throwable itself is not read.
 */
internal class ErrorConsumer(private val submitAction: SubmitAction) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        submitAction.viewModel.onPollingError()
    }

}
