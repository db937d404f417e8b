/*
 * On a loan calculation error, it replaces the view model's loan data with a LoanViewData built
 * with just showLoanButton = true.
 */
package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.presentation.cardetails.CarDetailsViewModel.LoanViewData
import io.reactivex.functions.Consumer

internal class LoanCalculationErrorHandler<T>(private val outer: LoanCalculationTask) : Consumer<T> {
  override fun accept(c: T) {
    outer.viewModel.loanLiveData.value = LoanViewData(showLoanButton = true)
  }
}
