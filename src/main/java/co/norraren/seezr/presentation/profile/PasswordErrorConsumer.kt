/*
 * Handles any failure of the password update by posting a ToastCommand. The toast text is a fixed
 * string resource. The Throwable itself is not shown or inspected.
 */
package co.norraren.seezr.presentation.profile

import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.ToastCommand

import io.reactivex.functions.Consumer

internal class PasswordErrorConsumer(val subscription: ChangePasswordViewModel.PasswordUpdateSubscription) : Consumer<Throwable> {

    override fun accept(err: Throwable) {
        subscription.viewModel.postEvent(ToastCommand(subscription.viewModel.resources().getString(R.string.authentication_tamely)))
    }
}
