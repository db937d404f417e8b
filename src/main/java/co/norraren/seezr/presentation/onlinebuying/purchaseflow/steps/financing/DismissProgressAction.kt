/*
 * RxJava Action whose run posts false to the view model's mutableLoading, ending its loading
 * state.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import io.reactivex.functions.Action

class DismissProgressAction(private val viewModel: FinancingViewModel3) : Action {

    override fun run() {
        viewModel.mutableLoading.postValue(false)
    }
}
