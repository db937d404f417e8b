/*
 * Spreads a GetLoanCalculation.Params value across the view model's LiveData fields as display
 * text and flags. Every update goes through postValue, so the consumer can run on a background
 * thread and observers see the changes later on the main thread. Any other input type makes the
 * first cast throw.
 */
package co.norraren.seezr.presentation.loan

import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.carlisting.GetLoanCalculation
import io.reactivex.functions.Consumer

internal class LoanCalculationConsumer(private val viewModel: LoanViewModel) : Consumer<Any> {

    override fun accept(params: Any?) {
        val loanParams = params as GetLoanCalculation.Params
        // A null isSalaried leaves the salary hint and the salaried flag unchanged and gives an
        // empty status text.
        val employmentStatus = loanParams.isSalaried.let {
            if (it == true) {
                viewModel.salaryHintText.postValue(viewModel.getString(R.string.gross_salary_monthly))
                viewModel.mutableIsSalaried.postValue(true)
                viewModel.getString(R.string.salaried)
            } else if (it == false) {
                viewModel.salaryHintText.postValue(viewModel.getString(R.string.gross_income_monthly))
                viewModel.mutableIsSalaried.postValue(true)
                viewModel.getString(R.string.self_employed)
            } else {
                ""
            }
        }

        val durationMonths = viewModel.getStringWithArgs(R.string.results_period_value, loanParams.duration)
        val customerYes =
            if (loanParams.isBankCustomer) viewModel.getString(R.string.yes) else viewModel.getString(R.string.no)

        // A salary of 0 shows as an empty field rather than a formatted zero.
        viewModel.mutableSalaryText.postValue(if (loanParams.monthlySalary != 0L) viewModel.numberFormat.format(loanParams.monthlySalary) else "")
        viewModel.employmentStatusText.postValue(employmentStatus)
        viewModel.lengthOfService.postValue(loanParams.lengthOfService)
        viewModel.mutableIsBankCustomer.postValue(loanParams.isBankCustomer)
        viewModel.bankCustomerText.postValue(customerYes)
        // The down payment is the car price minus the loan amount. For example, a price of 100000
        // and an amount of 80000 give 20000.
        viewModel.mutableDownPayment.postValue(viewModel.numberFormat.format(viewModel.saleCarPriceValue - loanParams.amount))
        viewModel.mutableLoanAmount.postValue(viewModel.numberFormat.format(loanParams.amount))
        viewModel.mutableLoanDurationText.postValue(durationMonths)
        // The duration input is offset by 12 months, so 12 posts 0 and 36 posts 24.
        viewModel.durationInput.postValue(loanParams.duration - 12)
    }


}
