package co.norraren.seezr.presentation.loan

/**
 * The error is ignored; the result comes only from loanCalculationSubject.
 */
internal class FallbackCalculationMapper<T, R>(private val function: LoanCalculationFunction<*, *>) : g.a.H.o<T, R> {
    override fun apply(ignored: T): R = function.viewModel.loanCalculationSubject.f() as R
}
