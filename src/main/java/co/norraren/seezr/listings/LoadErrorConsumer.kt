/*
 * On any load error, resets the owner's list through resetList.
 */
package co.norraren.seezr.listings

import io.reactivex.functions.Consumer

class LoadErrorConsumer(private val owner: CarListingViewModel2) : Consumer<Throwable> {

    override fun accept(t: Throwable) = owner.resetList()
}
