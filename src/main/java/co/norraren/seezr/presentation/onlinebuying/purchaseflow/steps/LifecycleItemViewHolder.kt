package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    LifecycleOwner {

    private var lifecycleRegistry = LifecycleRegistry(this)

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * From INITIALIZED the registry sends ON_CREATE, ON_START and ON_RESUME in order. A destroyed
     * lifecycle can't come back up, so a row shown again gets a new one (its observers went with
     * the old one) and returns true.
     */
    fun markResumed(): Boolean {
        val restarted = lifecycleRegistry.currentState == Lifecycle.State.DESTROYED
        if (restarted) lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        return restarted
    }

    /**
     * From RESUMED the registry sends the pause, stop and destroy events on the way down.
     */
    fun markDestroyed() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

}
