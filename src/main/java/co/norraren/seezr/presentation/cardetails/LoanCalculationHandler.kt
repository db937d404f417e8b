/*
 * Turns a LoanCalculation result into display strings. The monthly cost, down payment and flat
 * rate are each formatted into a string resource, published together as LoanViewData on
 * loanLiveData, and the raw calculation is then stored on the view model. The down payment comes
 * from the task, not from the response.
 */
package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carlistings.LoanCalculation
import co.norraren.seezr.presentation.cardetails.CarDetailsViewModel.LoanViewData
import io.reactivex.functions.Consumer
import kotlin.math.roundToInt

internal class LoanCalculationHandler<T>(private val outer: LoanCalculationTask) : Consumer<T> {

  override fun accept(t: T) {
    val loanCalculation: LoanCalculation = t as LoanCalculation
    // The cost is rounded to the nearest whole unit before formatting, so 1234.6 is formatted as
    // 1235. A null cost formats as 0.
    val flatRateFormat = outer.viewModel.getNumberFormat().format(loanCalculation.estimatedMonthlyCost?.roundToInt() ?: 0)
    with(outer.viewModel) {
      val loanViewData =
        LoanViewData(
          monthlyPayment = getFormattedString(
                R.string.car_details_loan_payment,
                flatRateFormat,
                loanCalculation.currency ?: ""
            ),
          downPayment = getFormattedString(
                R.string.car_details_loan_downpayment,
                getNumberFormat().format(outer.downPayment),
                loanCalculation.currency ?: ""
            ),
          flatRate = getFormattedString(
                R.string.car_details_loan_rate,
                String.format("%.2f", loanCalculation.flatRate ?: 0.0)
            )
        )
      loanLiveData.value = loanViewData
      this.loanCalculation = loanCalculation
    }
  }
}
