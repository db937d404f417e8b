/*
 * Completion action that records a country pick in analytics with the country's code, always
 * passing false as the first argument.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.domain.models.responses.OperatingCountry
import io.reactivex.functions.Action

class CountryCodeUpdater(
    private val presenter: MainPresenter,
    private val country: OperatingCountry
) : Action {

    override fun run() {
        presenter.analyticsTracker.trackPickCountry(false, country.countryCode)
    }

}
