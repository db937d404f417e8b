/*
 * On a paging error, runs a HideProgressAction through the owner's runAndNotify and does nothing
 * else with the error.
 */
package co.norraren.seezr.listings

import io.reactivex.functions.Consumer

class PageErrorConsumer(private val owner: CarListingViewModel2) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        owner.runAndNotify(HideProgressAction(this))
    }
}
