/*
 * Logs any error raised while fetching car list items through the owner's logger.
 */
package co.norraren.seezr.listings

import io.reactivex.functions.Consumer

class ListsErrorConsumer(private val owner: CarListingViewModel2) : Consumer<Throwable> {

    override fun accept(t: Throwable) = owner.logger.error("Error while fetching car list items", t)
}
