/*
 * Ignores the error value and has the view model of the owning LoanCalculationFunction show the
 * generic error toast.
 */
package co.norraren.seezr.presentation.loan

import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.ToastCommand
import io.reactivex.functions.Consumer

internal class ErrorConsumer<T>(private val function: LoanCalculationFunction<*, *>) : Consumer<T> {
    override fun accept(t: T) {
        function.viewModel.dispatchEvent(ToastCommand(function.viewModel.getString(R.string.error)))
    }
}
