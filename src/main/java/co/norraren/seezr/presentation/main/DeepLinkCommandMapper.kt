/*
 * Takes a command paired with the deep link it came from and hands both to the presenter, which
 * sets the country for that link and returns a single of the command.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.domain.models.DeepLink
import co.norraren.seezr.presentation.base.Command
import io.reactivex.Single
import io.reactivex.functions.Function

class DeepLinkCommandMapper(private val presenter: MainPresenter) :
    Function<Pair<Command, DeepLink>, Single<out Command>> {

    override fun apply(p1: Pair<Command, DeepLink>): Single<out Command> {
        return presenter.setCountryForLink(p1.first, p1.second)
    }

}
