/*
 * Shows payment methods in a RecyclerView and takes new lists as a LiveData Observer, animating
 * changes through DiffUtil. Each row shows the item text, and only enabled rows react to clicks,
 * which pass the item to the constructor's listener.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R

class PaymentMethodAdapter(
        private val onItemClickedListener: (PaymentMethodListItem) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Observer<List<PaymentMethodListItem>>  {

    internal var items: List<PaymentMethodListItem> = emptyList()

    override fun onChanged(t: List<PaymentMethodListItem>?) {
        // A null emission is treated as an empty list, which clears every row.
        val list = t ?: emptyList()
        // DiffCallback gets this adapter and the new list, so the diff is computed while items
        // still holds the old list; true asks DiffUtil to detect moves.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(this, list), true)
        items = list
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        (viewHolder as PaymentMethodViewHolder).bind(items[index])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method, parent, false)
        return PaymentMethodViewHolder(view)
    }

    inner class PaymentMethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView = itemView.findViewById<TextView>(R.id.item_payment_method_text)

        fun bind(item: PaymentMethodListItem) {
            textView.text = item.text
            // A disabled row's listener is cleared because a recycled view may still carry the
            // listener of an earlier item.
            if(item.isEnabled) {
                itemView.setOnClickListener { onItemClickedListener(item) }
            } else {
                itemView.setOnClickListener(null)
            }

            // Disabled rows are dimmed to 20% opacity.
            textView.alpha = if(item.isEnabled) 1.0f else 0.2f
            itemView.isEnabled = item.isEnabled
        }
    }
}
