/*
 * Maps a loaded country list to a Completable: an empty list gives an insert of the default
 * countries, subscribed on the io scheduler, and any other list gives an already completed
 * Completable.
 */
package co.norraren.seezr.presentation.base

import co.norraren.seezr.domain.models.DEFAULT_OPERATING_COUNTRIES
import io.reactivex.Completable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers.io

/**
 * Inserts the default operating countries when the stored list is empty.
 */
internal class EnsureCountriesFunction(private val application: AndroidApplication)
: Function<Any, Any> {
    /**
     * The cast throws ClassCastException for a non-List input. The return type is Any, but both
     * branches return a Completable.
     */
    override fun apply(list: Any): Any = if ((list as List<*>).isEmpty()) {
        application.operatingCountryDao.insert(DEFAULT_OPERATING_COUNTRIES).subscribeOn(io())
    } else Completable.complete()
}
