/*
 * Reports a completed password update by posting PasswordUpdatedCommand through the owning view
 * model.
 */
package co.norraren.seezr.presentation.profile

import co.norraren.seezr.presentation.base.PasswordUpdatedCommand

import io.reactivex.functions.Action

internal class ShowSuccessAction(val subscription: ChangePasswordViewModel.PasswordUpdateSubscription) : Action {

    override fun run() {
        subscription.viewModel.postEvent(PasswordUpdatedCommand)
    }
}
