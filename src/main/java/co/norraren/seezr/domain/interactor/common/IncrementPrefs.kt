/*
 * Tracks favorited listing ids in SharedPreferences to decide when to emit a DismissCommand tied
 * to a rate prompt. Each call either records the listing id, or, once two ids are stored and more
 * than the interval has passed since the last prompt, stamps the prompt time, clears the counters
 * and emits the command.
 */
package co.norraren.seezr.domain.interactor.common

import android.content.SharedPreferences
import androidx.core.content.edit
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.DismissCommand
import io.reactivex.Observable

class IncrementPrefs(private val prefs: SharedPreferences) {

    operator fun invoke(listingId: String): Observable<Command> {
        val keyRating = "listings_favorited_count"
        // With no stored prompt date the default of 0 makes the elapsed time exceed this interval.
        val timeInterval = 1814400000 // 3 weeks in milliseconds

        return prefs.getStringSet(keyRating, emptySet())?.toMutableSet()
            .let { listingsFavoritedCount ->
                val shouldShowRateUsDialog =
                    listingsFavoritedCount?.size == 2 &&
                            System.currentTimeMillis() - prefs.getLong("last_prompted_to_rate_date", 0L) > timeInterval

                if (shouldShowRateUsDialog) {
                    prefs.edit { putLong("last_prompted_to_rate_date", System.currentTimeMillis()) }
                    prefs.edit {
                        remove(keyRating)
                        remove("listings_contacted_count")
                        remove("searches_made_count")
                    }
                    Observable.just(DismissCommand)
                } else {
                    // The set ignores duplicate ids, so favoriting one listing repeatedly never
                    // brings the size to two.
                    listingsFavoritedCount?.add(listingId)
                    prefs.edit { putStringSet(keyRating, listingsFavoritedCount) }
                    Observable.empty<Command>()
                }
            }
    }
}
