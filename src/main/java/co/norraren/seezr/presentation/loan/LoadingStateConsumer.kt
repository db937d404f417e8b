/*
 * Ignores the emitted value, then posts true to isApplicableFlag and false to utilityFlag on the
 * view model.
 */
package co.norraren.seezr.presentation.loan

import io.reactivex.functions.Consumer

internal class LoadingStateConsumer<T>(private val viewModel: LoanViewModel) : Consumer<T> {
    override fun accept(params: T) {
        viewModel.isApplicableFlag.postValue(true)
        viewModel.utilityFlag.postValue(false)
    }
}
