package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * From INITIALIZED the registry sends ON_CREATE, ON_START and ON_RESUME in order.
     */
    fun markResumed() {
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * From RESUMED the registry sends the pause, stop and destroy events on the way down.
     */
    fun markDestroyed() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

}
