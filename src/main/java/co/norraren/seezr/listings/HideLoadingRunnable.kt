/*
 * When run, clears the owner's paginateLoading flag and sets favoritesLiveData's value to false.
 */
package co.norraren.seezr.listings

import io.reactivex.functions.Action

class HideLoadingRunnable(private val owner: CarListingViewModel2) : Action {

    override fun run() {
        owner.paginateLoading = false
        owner.favoritesLiveData.value = false
    }
}
