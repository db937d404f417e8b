/*
 * Handles a failed registration request by showing a toast with the generic unknown-error string.
 * The thrown error's type and message are not used, so every failure shows the same text.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.registration

import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.ToastCommand
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.registration.RegistrationViewModel.ApplyRegistrationTask

internal class RegistrationErrorHandler(private val owner: ApplyRegistrationTask) :(Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        owner.viewModel.emitEvent(
            ToastCommand(
                owner.viewModel.getStringValue(R.string.text_unknown_error)
            )
        )
    }
}
