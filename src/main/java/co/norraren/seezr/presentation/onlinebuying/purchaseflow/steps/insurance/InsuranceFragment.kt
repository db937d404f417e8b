/*
 * Shows the order's insurance options as a list and lets the user open one option's details screen
 * to pick it. Options flow from InsuranceViewModel.options into the fragment's options field,
 * which the adapter reads directly. A row tap records that row's position in selectedIndex and
 * opens InsuranceOptionDetailsActivity. The index is passed on to the view model only when that
 * screen returns result code 3, so the fragment holds the pending index between the launch and the
 * result.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import co.norraren.seezr.databinding.BaseInsuranceBinding
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.StepFragment
import co.norraren.seezr.presentation.utils.SeezLinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.getViewModel

class InsuranceFragment : StepFragment() {

  override val layoutResId = R.layout.fragment_insurance_step
  override val viewModel by lazy { getViewModel<InsuranceViewModel>() }

  private var options: List<BenefitsListItem> = emptyList()
  private var selectedIndex = 0

  private val adapter = object : RecyclerView.Adapter<OptionViewHolder>() {
    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
      holder.bind(options[position]) { title, description, selectedOption ->
        selectedIndex = selectedOption
        // Launched with request code 3; the title and description travel as the extras named Title
        // and Description.
        startActivityForResult(
          Intent(activity, InsuranceOptionDetailsActivity::class.java)
            .putExtra("Title", title)
            .putExtra("Description", description),
          3
        )
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
      OptionViewHolder(layoutInflater.inflate(R.layout.item_insurance_option, parent, false))
  }

  override fun bindViewModel(binding: ViewDataBinding) {
    (binding as BaseInsuranceBinding).apply {
      setInsuranceStep(viewModel)
      itemsView.layoutManager = SeezLinearLayoutManager(requireContext())
      itemsView.adapter = adapter
    }

    viewModel.options.observe(viewLifecycleOwner, Observer<List<BenefitsListItem>> { items ->
      options = items.orEmpty()
      adapter.notifyDataSetChanged()
    })
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only the result code is checked, so any other result code leaves the view model's earlier
    // selection in place.
    if (resultCode == 3) {
      viewModel.setSelectedIndex(selectedIndex)
    }
  }

  private class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val insuranceView: TextView = itemView.findViewById(R.id.insuranceAmount)
    private val vatView: TextView = itemView.findViewById(R.id.vatAmount)
    private val totalView: TextView = itemView.findViewById(R.id.totalPrice)

    fun bind(item: BenefitsListItem, selected: (title: String, description: String, itemIndex: Int) -> Unit) {
      // The check uses toInt(), so a fractional amount such as 0.4 would also read "included"; any
      // other amount shows its own full string.
      val insurance = when (item.insurance.toInt()) {
        0 -> "included"
        else -> item.insurance.toString()
      }

      val vat = when (item.vat.toInt()) {
        0 -> "included"
        else -> item.vat.toString()
      }

      titleView.text = item.title
      insuranceView.text = insurance
      vatView.text = vat
      // The total is always prefixed with AED; no currency is taken from the item.
      totalView.text = "AED ${item.totalCost}"

      // adapterPosition is read at click time, so it gives the row's current position rather than
      // the position at bind time.
      itemView.setOnClickListener { selected.invoke(item.title, item.description, adapterPosition) }
    }
  }

  companion object {
    fun create(order: Order) = InsuranceFragment().apply { putOrderArgument(order) }
  }
}
