/*
 * Rx action that, when run, signs in with the owner's current provider.
 */
package co.norraren.seezr.presentation.entry

import io.reactivex.functions.Action

internal class SubscribeRunnable(private val owner: SignInCapture) : Action {
    override fun run() {
        owner.viewModel.signInWithProvider(owner.provider)
    }
}
