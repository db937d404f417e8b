package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps

import androidx.recyclerview.widget.RecyclerView

/**
 * Holder lifecycles follow window attachment: RESUMED while attached, DESTROYED once detached.
 */
abstract class BaseFormFieldAdapter<T : LifecycleItemViewHolder> : RecyclerView.Adapter<T>() {
    override fun onViewAttachedToWindow(holder: T) {
        super.onViewAttachedToWindow(holder)
        holder.markResumed()
    }

    override fun onViewDetachedFromWindow(holder: T) {
        super.onViewDetachedFromWindow(holder)
        holder.markDestroyed()
    }
}
