/*
 * Adapts the Google Play services fused location client into one RxJava Maybe holding a
 * latitude/longitude pair. The cached last location is tried first through asMaybe. Only when that
 * ends empty does fetchLocation subscribe and request a single low-power update. Errors from the
 * cached lookup pass straight through instead of starting the fallback.
 */
package co.norraren.seezr.domain.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import io.reactivex.Maybe

internal class GoogleLocationProvider(
    private val context: Context
) : LocationProvider {

    // Emits the last known location, falling back to a fresh location update when there is none.
    @SuppressLint("MissingPermission")
    override fun takeLocation(): Maybe<Pair<Double, Double>> {
        // fetchLocation is called at once, but Maybe.create defers its work, so no updates are
        // requested unless the cached lookup completes empty. The pair puts latitude first.
        return LocationServices.getFusedLocationProviderClient(context).let { client ->
            asMaybe(client.lastLocation).switchIfEmpty(fetchLocation(client))
        }.map { location ->
            location.latitude to location.longitude
        }
    }

    private fun <T> asMaybe(task: Task<T>): Maybe<T> = Maybe.create { emitter ->
        task.addOnCompleteListener { result ->
            if (emitter.isDisposed) return@addOnCompleteListener
            // A null cached location, or a failure that carries no exception, completes empty and
            // so moves on to a fresh request.
            if (task.isSuccessful) {
                val location = result.result
                if (location != null) {
                    emitter.onSuccess(location)
                } else {
                    emitter.onComplete()
                }
            } else {
                val error = result.exception
                if (error != null) {
                    emitter.onError(error)
                } else {
                    emitter.onComplete()
                }
            }
        }
        // Cancelling the task completes empty, which also triggers the fallback.
        task.addOnCanceledListener { emitter.onComplete() }
    }

    @SuppressLint("MissingPermission")
    private fun fetchLocation(client: FusedLocationProviderClient): Maybe<Location> =
        Maybe.create { emitter ->
            val request = LocationRequest().apply {
                setPriority(LocationRequest.PRIORITY_LOW_POWER)
            }
            val callback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult?) {
                    super.onLocationResult(result)
                    // The first callback ends the Maybe, and a result with no location ends it
                    // empty.
                    result?.lastLocation?.let { emitter.onSuccess(it) } ?: emitter.onComplete()
                }
            }
            client.requestLocationUpdates(request, callback, null)
            // Runs when the Maybe terminates or is disposed, so updates stop after the first
            // result.
            emitter.setCancellable {
                client.removeLocationUpdates(callback)
            }
        }

}
