/*
 * After a country is set, chooses what to emit: the pending command alone, or a dialog announcing
 * the new country that wraps that command.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.domain.interactor.main.SetCountryResult
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.ShowChangedCountryDialog
import io.reactivex.Single
import io.reactivex.functions.Function

class CountryChangeCommandMapper(private val command: Command) :
    Function<SetCountryResult, Single<out Command>> {

    override fun apply(p1: SetCountryResult): Single<out Command>? {
        // A non-null newCountry means the country changed, so its name goes to the dialog.
        // Otherwise the original command passes straight through.
        return if (p1.newCountry != null) {
            Single.just(ShowChangedCountryDialog(command, p1.newCountry!!.name))
        } else {
            Single.just(command)
        }
    }

}
