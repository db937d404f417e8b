/*
 * Base holder for one field type; bind fills the row from a T.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps

import android.view.View

abstract class FormFieldViewHolder<T : FormFieldListItem>(itemView: View): LifecycleItemViewHolder(itemView){

    abstract fun bind(item: T)
}
