/*
 * Shows the user's purchased cars in a list and opens a car's detail screen when a row is tapped.
 * onCreateView inflates the data-bound layout and hands it the view model. onViewCreated observes
 * the view model's car list and then starts loading orders. Each list it receives replaces the
 * recycler's layout manager and adapter.
 */
package co.norraren.seezr.purchases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import co.norraren.seezr.databinding.ResultsBaseBinding
import co.norraren.seezr.presentation.base.BaseFragment2
import co.norraren.seezr.presentation.cardetails.SaleCarDetailsActivity
import co.norraren.seezr.presentation.utils.SeezLinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PurchasedCarsFragment : BaseFragment2<PurchasedCarsViewModel>() {

    override val viewModel: PurchasedCarsViewModel by lazy {
        getViewModel<PurchasedCarsViewModel>()
    }

    private lateinit var binding: ResultsBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_cars, container, false)
        binding.viewModel = viewModel
        // The lifecycle owner lets LiveData used in the layout's bindings update the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emitted list builds a fresh layout manager and adapter, so the whole list is
        // rebuilt every time the view model posts a new one.
        viewModel.cars.observe(viewLifecycleOwner) { cars ->
            requireView().findViewById<RecyclerView>(R.id.listingsRecycler).apply {
                layoutManager = SeezLinearLayoutManager(requireActivity())
                adapter = PurchasedCarsAdapter(cars!!) { car ->
                    startActivity(SaleCarDetailsActivity.createIntent(activity!!, car, "My Cars"))
                }
            }
        }
        // Loading starts only after the observer is registered.
        viewModel.loadOrders()
    }
}
