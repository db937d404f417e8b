/*
 * Shows the financing step of the purchase flow. It binds FinancingViewModel2 to the layout, feeds
 * financingOptions into a payment-method list and passes each tapped item back to the view model.
 * When the view model answers with ShowOrdersScreen, the fragment opens a MessageDialogFragment
 * with the order's deposit total, and its positive button asks the view model to confirm the
 * financing option. Any other command goes to StepFragment's handling.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.databinding.BaseFinancingDetailsBinding
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ShowOrdersScreen
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.dialogs.MessageDialogFragment
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.StepFragment
import co.norraren.seezr.presentation.utils.SeezLinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.NumberFormat

class FinancingStepFragment : StepFragment(), MessageDialogFragment.Listener {

    override val viewModel by viewModel<FinancingViewModel2>()
    override val layoutResId: Int = R.layout.fragment_financing_step

    /**
     * Each tap goes to onPaymentMethodSelected, which chooses between the loan form and the
     * confirmation dialog.
     */
    private val paymentMethodsAdapter = PaymentMethodAdapter {
        viewModel.onPaymentMethodSelected(it)
    }

    override fun bindViewModel(binding: ViewDataBinding) {
        with(binding as BaseFinancingDetailsBinding) {
            setFinancingDetailsStep(viewModel)
            itemsView.layoutManager = SeezLinearLayoutManager(requireContext())
            itemsView.adapter = paymentMethodsAdapter

            // The adapter is the observer, tied to the view lifecycle so list updates stop once
            // the view is destroyed.
            viewModel.financingOptions.observe(viewLifecycleOwner, paymentMethodsAdapter)
        }
    }

    override fun onViewModelCommand(command: Command) {
        when (command) {
            is ShowOrdersScreen -> {
                val message = getString(
                        R.string.boat_label_summary_msg,
                        order.deposit?.amountTotal?.let { NumberFormat.getInstance().format(it) } ?: ""
                )
                val positiveButton = getString(R.string.boat_label_positive_button)
                val negativeButton = getString(R.string.boat_label_negative_button)
                val requestCode = 1
                MessageDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("Title", null)
                        putString("Message", message)
                        putString("PositiveButton", positiveButton)
                        putString("NegativeButton", negativeButton)
                        putInt("RequestCode", requestCode)
                    }
                    setTargetFragment(this@FinancingStepFragment, requestCode)
                }.show(fragmentManager!!, null)
            }

            else -> super.onViewModelCommand(command)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Confirming the dialog starts the financing confirmation; requestCode is not checked, as this
     * fragment opens just this one dialog.
     */
    override fun onPositiveClick(requestCode: Int) {
        viewModel.confirmFinancingOption()
    }

    override fun onNegativeClick(requestCode: Int) = Unit

    fun onDismiss() = Unit

    companion object {
        fun create(order: Order) = FinancingStepFragment().apply { putOrderArgument(order) }
    }
}
