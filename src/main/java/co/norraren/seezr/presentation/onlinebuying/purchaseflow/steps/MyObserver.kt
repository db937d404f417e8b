/*
 * Writes a debug log line with its status text each time the observed lifecycle reaches ON_RESUME;
 * its onCreate method is the handler for that event.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class MyObserver : LifecycleObserver {
    private var status: String = "?"

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onCreate() {
        Log.d("MyObserver", "appear: $status")
    }
}
