/*
 * Base for purchase-flow step screens. A subclass supplies the layout and binds its view model to
 * the inflated binding. This class reads the Order from its arguments and feeds it to the
 * StepViewModel once the view exists. The order travels in the arguments Bundle, which
 * putOrderArgument must set before the fragment is shown. When the view model sends CompleteStep,
 * the updated order goes to the host activity, which must implement Listener or the cast throws.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.BaseFragment2
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.CompleteStep

abstract class StepFragment : BaseFragment2<StepViewModel>() {
    /**
     * Read lazily on first use, and throws if the arguments or the order are missing.
     */
    protected val order: Order by lazy { arguments!!.getParcelable<Order>(ARG_ORDER)!! }
    private lateinit var binding: ViewDataBinding

    protected abstract val layoutResId:Int
    protected abstract fun bindViewModel(binding: ViewDataBinding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        bindViewModel(binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties the binding's LiveData observation to the view's lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        // Runs on each view creation, so coming back from the back stack submits the same order
        // again.
        viewModel.submitOrder(order)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    override fun onViewModelCommand(command: Command) {
        when (command) {
            is CompleteStep -> (activity as Listener).onStepCompleted(command.newOrder)
        }
    }

    protected fun putOrderArgument(order: Order) {
        arguments = Bundle().apply {
            this.putParcelable(ARG_ORDER, order)
        }
    }

    interface Listener {
        fun onStepCompleted(order:Order)
    }

    private companion object {
        const val ARG_ORDER = "Order"
    }
}
