/*
 * Clears the registration view model's busy flag once the registration request finishes, whether
 * it succeeded or failed.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.registration

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.registration.RegistrationViewModel.ApplyRegistrationTask
import io.reactivex.functions.Action

internal class HideLoadingCallback(private val owner: ApplyRegistrationTask) : Action {
    override fun run() {
        owner.viewModel.busyFlag.postValue(false)
    }
}
