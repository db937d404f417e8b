/*
 * Two purchase-flow step screens built on StepFragment. Each names its layout, takes its view
 * model from Koin and hands that view model to the generated binding in bindViewModel. Both are
 * built through a companion create(order), which calls putOrderArgument on the new instance before
 * returning it. The confirmation step ends the whole flow by finishing the host activity when its
 * view model sends ReturnOrderScreen, and every other command goes on to StepFragment.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.confirmation

import androidx.databinding.ViewDataBinding
import co.norraren.seezr.R
import co.norraren.seezr.databinding.BasePurchaseStepBinding
import co.norraren.seezr.databinding.PurchaseStepBinding3
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ReturnOrderScreen
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.StepFragment
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.registration.RegistrationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmationStepFragment : StepFragment() {

    override val viewModel: ConfirmationViewModel by viewModel()

    override val layoutResId: Int = R.layout.fragment_end_step

    /**
     * The cast relies on layoutResId being fragment_end_step.
     */
    override fun bindViewModel(binding: ViewDataBinding) {
        (binding as BasePurchaseStepBinding).setPurchaseStep(viewModel)
    }

    /**
     * Left empty because this step keeps no view references of its own.
     */
    override fun releaseViews() {
    }

    /**
     * ReturnOrderScreen closes the activity that hosts the flow instead of moving to another step,
     * and the order inside the command is not read here.
     */
    override fun onViewModelCommand(command: Command) {
        if (command is ReturnOrderScreen) {
            requireActivity().finish()
        } else {
            super.onViewModelCommand(command)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes the order at creation so the fragment is never handed out without it.
         */
        fun create(order: Order) = ConfirmationStepFragment().apply { putOrderArgument(order) }
    }
}

/**
 * Order summary step: shows the car, fees and delivery of the order and applies for registration.
 */
class SummaryStepFragment : StepFragment() {

    /**
     * Uses RegistrationViewModel rather than a summary-specific model, so the registration action
     * is driven from this screen.
     */
    override val viewModel: RegistrationViewModel by viewModel()

    override val layoutResId: Int = R.layout.fragment_summary_step

    /**
     * The cast relies on layoutResId being fragment_summary_step.
     */
    override fun bindViewModel(binding: ViewDataBinding) {
        (binding as PurchaseStepBinding3).setViewModel(viewModel)
    }

    companion object {
        fun create(order: Order) = SummaryStepFragment().apply { putOrderArgument(order) }
    }
}
