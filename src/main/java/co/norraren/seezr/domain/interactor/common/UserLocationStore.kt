/*
 * Holds the user's last known latitude and longitude. The values are loaded from SharedPreferences
 * at construction and written back whenever refreshLocation receives a new fix from the
 * LocationProvider. Callers own the returned Disposable.
 */
package co.norraren.seezr.domain.interactor.common

import android.content.SharedPreferences
import co.norraren.seezr.domain.location.LocationProvider
import io.reactivex.disposables.Disposable

class UserLocationStore(
        private val prefs: SharedPreferences,
        private val locationProvider: LocationProvider) {

    private companion object {
        const val KEY_LATITUDE = "user_latitude"
        const val KEY_LONGITUDE = "user_longitude"
    }

    /**
     * This reads 0.0f when nothing has been stored yet, and the setter writes to prefs only when
     * the value actually changes.
     */
    var latitude: Float = prefs.getFloat(KEY_LATITUDE, 0.0f)
        private set(value) {
            if (field != value) {
                prefs.edit().putFloat(KEY_LATITUDE, value).apply()
                field = value
            }
        }

    var longitude: Float = prefs.getFloat(KEY_LONGITUDE, 0.0f)
        private set(value) {
            if (field != value) {
                prefs.edit().putFloat(KEY_LONGITUDE, value).apply()
                field = value
            }
        }

    fun refreshLocation(): Disposable {
        return locationProvider.takeLocation().toObservable().subscribe { latLng ->
            latitude = latLng.first.toFloat()
            longitude = latLng.second.toFloat()
        }
    }

}
