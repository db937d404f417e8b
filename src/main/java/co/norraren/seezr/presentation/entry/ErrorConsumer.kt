/*
 * Passes each emitted value, cast to Throwable, to the owner's view model as an auth error.
 */
package co.norraren.seezr.presentation.entry

import io.reactivex.functions.Consumer

internal class ErrorConsumer<T>(private val owner: SignInCapture) : Consumer<T> {
    override fun accept(t: T) {
        owner.viewModel.handleAuthError(t as Throwable)
    }
}
