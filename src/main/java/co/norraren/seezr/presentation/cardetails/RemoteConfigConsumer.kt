/*
 * Copies the loan view title and button texts from a fetched RemoteConfig into the owner's
 * matching holders.
 */
package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfig
import io.reactivex.functions.Consumer

internal class RemoteConfigConsumer(private val owner: CarDetailsViewModel) : Consumer<RemoteConfig> {
    override fun accept(config: RemoteConfig) {
        owner.loanViewTitleMutable.value = config.loanViewTitleText
        owner.loanViewButtonMutable.value = config.loanViewButtonText
    }
}
