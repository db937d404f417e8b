package co.norraren.seezr.presentation.loan

import co.norraren.seezr.domain.interactor.carlisting.GetLoanCalculation
import co.norraren.seezr.domain.models.responses.carlistings.LoanCalculation
import io.reactivex.functions.Function

internal class LoanCalculationFunction<T, R>(internal val viewModel: LoanViewModel) : Function<T, R> {
    override fun apply(coercionParams: T): R {
        val params = coercionParams as GetLoanCalculation.Params

        // The tracker hears of every request before the use case is invoked, including requests
        // that later fail.
        viewModel.tracker.trackFabLoanCalculatorChange(viewModel.saleCar, params)

        // Errors show a toast and fall back to the last known calculation
        return viewModel.getLoanCalculation.invoke(params).doOnError(ErrorConsumer<Throwable>(this))
            .onErrorReturn(FallbackCalculationMapper<Throwable, LoanCalculation>(this))
            .subscribeOn(viewModel.requestScheduler) as R
    }
}
