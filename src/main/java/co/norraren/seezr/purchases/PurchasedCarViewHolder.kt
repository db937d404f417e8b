/*
 * Holds one purchased-car row view together with the click callback that the adapter passes in.
 */
package co.norraren.seezr.purchases

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar

class PurchasedCarViewHolder(
    itemView: View,
    val onClickListener: (SaleCar) -> Unit
) : RecyclerView.ViewHolder(itemView)
