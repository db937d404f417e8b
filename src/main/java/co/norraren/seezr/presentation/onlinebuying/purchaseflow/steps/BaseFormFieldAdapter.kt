package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps

import androidx.recyclerview.widget.RecyclerView

/**
 * Holder lifecycles follow window attachment: RESUMED while attached, DESTROYED once detached.
 */
abstract class BaseFormFieldAdapter<T : LifecycleItemViewHolder> : RecyclerView.Adapter<T>() {
    override fun onViewAttachedToWindow(holder: T) {
        super.onViewAttachedToWindow(holder)
        // A row shown again binds its item again, so its observers follow the new lifecycle.
        val position = holder.adapterPosition
        if (holder.markResumed() && position != RecyclerView.NO_POSITION) onBindViewHolder(holder, position)
    }

    override fun onViewDetachedFromWindow(holder: T) {
        super.onViewDetachedFromWindow(holder)
        holder.markDestroyed()
    }
}
