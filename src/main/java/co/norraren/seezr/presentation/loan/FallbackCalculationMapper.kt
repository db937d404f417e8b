/*
 * Maps any input, such as an error, to the view model's current loanCalculationSubject value, cast
 * unchecked to R.
 */
package co.norraren.seezr.presentation.loan

import io.reactivex.functions.Function

internal class FallbackCalculationMapper<T, R>(private val function: LoanCalculationFunction<*, *>) : Function<T, R> {
    override fun apply(ignored: T): R = function.viewModel.loanCalculationSubject.value as R
}
