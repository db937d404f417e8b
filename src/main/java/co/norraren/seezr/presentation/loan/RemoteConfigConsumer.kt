package co.norraren.seezr.presentation.loan

import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfig

internal class RemoteConfigConsumer<T>(private val viewModel: LoanViewModel) : g.a.H.g<T> {
    override fun accept(remoteConfig: T) {
        // The value must be a RemoteConfig; any other type fails the cast.
        viewModel.actionButtonText.k((remoteConfig as RemoteConfig).loanCalculatorActionButtonText)
        viewModel.actionButtonColor.k((remoteConfig as RemoteConfig).loanCalculatorActionButtonColor)
    }
}
