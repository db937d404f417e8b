/*
 * Handles a successful registration request by emitting a CompleteStep command that carries the
 * Order returned by the store, so the purchase flow can move on.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.registration

import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.CompleteStep
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.registration.RegistrationViewModel.ApplyRegistrationTask

internal class OrderAppliedHandler(private val owner: ApplyRegistrationTask) : (Order) -> Unit {
    override fun invoke(response: Order) {
        owner.viewModel.emitEvent(CompleteStep(response))
    }
}
