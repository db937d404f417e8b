package co.norraren.seezr.presentation.leasecars

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.domain.models.responses.carlistings.LeaseDetails

/**
 * One lease package row; it keeps the adapter's listener so a tap can report the row's package.
 */
class LeasePackageViewHolder(
    itemView: View,
    val packageChosenListener: (leaseDetails: LeaseDetails) -> Unit
) : RecyclerView.ViewHolder(itemView)
