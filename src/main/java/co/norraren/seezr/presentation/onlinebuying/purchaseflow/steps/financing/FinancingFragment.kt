/*
 * Shows the deposit invoice summary for an order and moves the user on to payment. The order is
 * read from the arguments in onViewCreated and passed to FinancingViewModel, whose LiveData fields
 * the layout binds to. When the view model sends ShowPayDepositScreen, this fragment replaces
 * itself in the activity's container with FinancingFragment2 and carries the order forward.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import co.norraren.seezr.R
import co.norraren.seezr.databinding.BaseFinancingBinding
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.BaseFragment2
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ShowPayDepositScreen
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FinancingFragment : BaseFragment2<FinancingViewModel>() {
    private lateinit var binding: BaseFinancingBinding
    override val viewModel: FinancingViewModel by lazy { getViewModel<FinancingViewModel>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_financing_order_summary, container, false
        )
        binding.setFinancingStep(viewModel)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, bindOrder is skipped and the summary fields are never
        // filled.
        val order = arguments?.getParcelable<Order>("OrderId")
        order?.let {
            viewModel.bindOrder(it)
        }
    }

    override fun onViewModelCommand(command: Command) {
        when (command) {
            is ShowPayDepositScreen -> {
                val activity = requireActivity()
                val transaction = activity.supportFragmentManager.beginTransaction()
                val order = command.order
                // Passes the order carried by the command, not the one read at start, under the
                // key "Order".
                val fragment = FinancingFragment2().apply {
                    arguments = Bundle().apply {
                        putParcelable("Order", order)
                    }
                }
                // There is no addToBackStack call, so Back does not return to this summary.
                transaction.replace(R.id.container, fragment, null)
                transaction.commit()
            }
        }
    }

    override fun releaseViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
