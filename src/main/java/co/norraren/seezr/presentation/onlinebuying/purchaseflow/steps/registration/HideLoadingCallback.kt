package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.registration

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.registration.RegistrationViewModel.ApplyRegistrationTask

/**
 * Resets busyFlag to false, which ApplyRegistrationTask checks before starting.
 */
internal class HideLoadingCallback(private val owner: ApplyRegistrationTask) : g.a.H.a {
    override fun run() {
        owner.viewModel.busyFlag.k(false)
    }
}
