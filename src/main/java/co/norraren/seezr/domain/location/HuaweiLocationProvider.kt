/*
 * Mirrors the Google-based provider on Huawei Mobile Services, giving an optional
 * latitude/longitude pair as an RxJava Maybe. The cached last location is wrapped by asMaybe. Only
 * if that yields nothing does fetchLocation register a low-power update request, which it removes
 * once the Maybe ends. A failed cached lookup with an exception surfaces as an error rather than
 * falling back.
 */
package co.norraren.seezr.domain.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.huawei.hmf.tasks.Task
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import io.reactivex.Maybe

internal class HuaweiLocationProvider(
    private val context: Context
) : LocationProvider {

    // Emits the last known location, falling back to a fresh location update when there is none.
    @SuppressLint("MissingPermission")
    override fun takeLocation(): Maybe<Pair<Double, Double>> {
        // Building the fallback here requests nothing yet, because Maybe.create runs only on
        // subscription. switchIfEmpty subscribes to it solely after an empty completion.
        return LocationServices.getFusedLocationProviderClient(context).let { client ->
            asMaybe(client.lastLocation).switchIfEmpty(fetchLocation(client))
        }.map { location ->
            location.latitude to location.longitude
        }
    }

    private fun <T> asMaybe(task: Task<T>): Maybe<T> = Maybe.create { emitter ->
        task.addOnCompleteListener { result ->
            if (emitter.isDisposed) {
                return@addOnCompleteListener
            }
            // A successful task may still hold a null location. That case ends empty, so the fresh
            // request takes over.
            if (task.isSuccessful) {
                val location = result.result
                if (location != null) {
                    emitter.onSuccess(location)
                } else {
                    emitter.onComplete()
                }
            } else {
                // A failure without an exception is treated like no location, which means empty.
                val error = result.exception
                if (error != null) {
                    emitter.onError(error)
                } else {
                    emitter.onComplete()
                }
            }
        }
        // Cancellation also counts as empty.
        task.addOnCanceledListener { emitter.onComplete() }
    }

    @SuppressLint("MissingPermission")
    private fun fetchLocation(client: FusedLocationProviderClient): Maybe<Location> =
        Maybe.create { emitter ->
            val request = LocationRequest().setPriority(LocationRequest.PRIORITY_LOW_POWER)
            val callback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult?) {
                    super.onLocationResult(result)
                    // Emitting or completing here terminates the Maybe, so any later callbacks are
                    // ignored.
                    result?.lastLocation?.let { emitter.onSuccess(it) } ?: emitter.onComplete()
                }
            }
            client.requestLocationUpdates(request, callback, null)
            // Unregisters the callback on termination or disposal, keeping updates from running
            // on.
            emitter.setCancellable {
                client.removeLocationUpdates(callback)
            }
        }

}
