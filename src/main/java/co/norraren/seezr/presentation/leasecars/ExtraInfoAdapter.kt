/*
 * Binds each ExtraInformation row into an item_lease_extra_info view, using a list fixed at
 * construction.
 */
package co.norraren.seezr.presentation.leasecars

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carlistings.ExtraInformation

/**
 * Lists lease information or requirement rows: the key, then the value, or the values joined
 * when there is no single value.
 */
class ExtraInfoAdapter(private val items: List<ExtraInformation>) :
    RecyclerView.Adapter<ExtraInfoAdapter.ExtraInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtraInfoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lease_extra_info, parent, false)
        return ExtraInfoViewHolder(view)
    }

    /**
     * Views are looked up on every bind. A present value wins, so values is joined with ", " only
     * when value is null: ["A","B"] becomes "A, B", and if both are null the text is empty.
     */
    override fun onBindViewHolder(holder: ExtraInfoViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.infoKeyTV).text = item.key
        holder.itemView.findViewById<TextView>(R.id.infoValueTV).text = item.value ?: item.values?.joinToString(", ")
    }

    override fun getItemCount(): Int = items.size

    class ExtraInfoViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
