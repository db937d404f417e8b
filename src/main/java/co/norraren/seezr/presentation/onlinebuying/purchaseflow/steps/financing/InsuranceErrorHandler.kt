/*
 * Error callback that ignores the throwable's details and posts a toast with the generic error
 * string through the view model.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.ToastCommand

class InsuranceErrorHandler(private val viewModel: FinancingViewModel3) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.postEffect(ToastCommand(viewModel.getStringById(R.string.generic_error)))
    }
}
