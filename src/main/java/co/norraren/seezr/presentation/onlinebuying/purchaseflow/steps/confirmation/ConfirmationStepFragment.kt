package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.confirmation

import androidx.databinding.ViewDataBinding
import co.norraren.seezr.R
import co.norraren.seezr.databinding.BasePurchaseStepBinding
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ReturnOrderScreen
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.StepFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmationStepFragment : StepFragment() {

    override val viewModel: ConfirmationViewModel by viewModel()

    override fun getLayoutResId(): Int {
        return R.layout.base_purchase_step
    }

    /**
     * The cast relies on getLayoutResId returning base_purchase_step.
     */
    override fun bindViewModel(binding: ViewDataBinding) {
        (binding as BasePurchaseStepBinding).purchaseStep = viewModel
    }

    override fun releaseViews() {
    }

    override fun onViewModelCommand(command: Command) {
        // ReturnOrderScreen closes the whole activity, which ends the purchase flow, and all other
        // commands go to the base handler.
        if (command is ReturnOrderScreen) {
            requireActivity().finish()
        } else {
            super.onViewModelCommand(command)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
