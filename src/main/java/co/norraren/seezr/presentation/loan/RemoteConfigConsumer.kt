/*
 * Copies the loan calculator's action button text and colour from an emitted RemoteConfig into the
 * view model. Any other type throws ClassCastException at the cast.
 */
package co.norraren.seezr.presentation.loan

import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfig
import io.reactivex.functions.Consumer

internal class RemoteConfigConsumer<T>(private val viewModel: LoanViewModel) : Consumer<T> {
    override fun accept(remoteConfig: T) {
        viewModel.actionButtonText.postValue((remoteConfig as RemoteConfig).loanCalculatorActionButtonText)
        viewModel.mutableButtonColor.postValue((remoteConfig as RemoteConfig).loanCalculatorActionButtonColor)
    }
}
