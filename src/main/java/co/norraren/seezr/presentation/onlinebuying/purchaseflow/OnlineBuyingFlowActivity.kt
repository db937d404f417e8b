/*
 * Drives the step-by-step purchase of an existing order. The order id from the intent is loaded by
 * the view model, and every PurchaseStep it emits on step is turned into a matching fragment in
 * step_container. A null or unknown step clears all fragments. A second container, R.id.container,
 * holds the financing order summary over the financing step, and it is removed once any other step
 * is shown. The view model's commands open that summary, pass on deposit payments, launch the
 * insurance and loan form activities for a result, and show a close dialog. Results and completed
 * steps send the changed order back to the view model.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import co.norraren.seezr.R
import co.norraren.seezr.databinding.PurchaseStepsBinding
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.dialogs.ThreeButtonDialogFragment
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.StepFragment
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.confirmation.ConfirmationStepFragment
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.confirmation.SummaryStepFragment
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.delivery.DeliveryAddressFragment
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingFragment
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingStepFragment
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.LoanFormActivity
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceFormActivity
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnlineBuyingFlowActivity : BaseActivity<OrderPurchaseFlowViewModel>(),
    Observer<Any>,
    StepFragment.Listener,
    ThreeButtonDialogFragment.Listener {

    /**
     * Set in onCreate before the order is loaded.
     */
    private lateinit var orderId: String

    override val viewModel: OrderPurchaseFlowViewModel by viewModel()

    override fun onFirstButtonClick() {
        finish()
    }

    override fun onChanged(any: Any?) {

        // This observer is registered only on viewModel.step. A null step reaches the else branch
        // below.
        val step = any as PurchaseStep?
        val fragment: StepFragment? = when (step) {
            is FinancingStep -> {
                FinancingStepFragment.create(step.order)
            }
            is InsuranceApplicationStep -> {
                InsuranceFragment.create(step.order)
            }
            is DepositStep -> {
                // Step 2 is rendered by the delivery address fragment.
                DeliveryAddressFragment.create(step.order)
            }
            is SummaryStep -> {
                SummaryStepFragment.create(step.order)
            }
            is ConfirmationStep -> {
                ConfirmationStepFragment.create(step.order)
            }
            else -> {
                // Reached for null or for any PurchaseStep subclass not listed above.
                null
            }
        }

        val fragmentManager = supportFragmentManager
        if (fragment == null) {
            // Removes every fragment in the manager, dialogs included, with one transaction each.
            fragmentManager.fragments.forEach {
                fragmentManager.beginTransaction()
                    .remove(it)
                    .commit()
            }
        } else {
            fragmentManager.beginTransaction()
                .replace(R.id.step_container, fragment)
                .commit()
            // Past the financing step, the deposit screens over it give way.
            if (step !is FinancingStep) {
                // If nothing sits in R.id.container, this returns null and no removal happens.
                fragmentManager.findFragmentById(R.id.container)?.let {
                    fragmentManager.beginTransaction().remove(it).commit()
                }
            }
        }

    }

    override fun handleCommand(command: Command): Boolean {

        return when (command) {

            // The deposit screens: the order summary first, over the financing step.
            is ShowFinancingOrderSummary -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, FinancingFragment().apply {
                        arguments = Bundle().apply {
                            // The key says "OrderId", but the value is the whole Order parcelable.
                            putParcelable("OrderId", command.order)
                        }
                    })
                    .commit()
                true
            }
            is DepositPaid -> {
                // The paid order goes straight to the view model, which decides what comes next.
                viewModel.publishOrderAndShowLoanForm(command.order)
                true
            }
            is OpenInsuranceFormScreen -> {
                val order = command.order
                val intent = Intent(this, InsuranceFormActivity::class.java).putExtra("Order", order)
                // Request code 518 must match the insurance branch in onActivityResult.
                startActivityForResult(intent, 518)
                true
            }
            is ShowLoanFormScreen -> {
                val order = command.order
                val intent = Intent(this, LoanFormActivity::class.java).putExtra("Order", order)
                // Request code 519 must match the loan branch in onActivityResult.
                startActivityForResult(intent, 519)
                true
            }
            is CloseFlowScreen -> {
                // The first and second buttons both finish the activity, and the third does
                // nothing.
                ThreeButtonDialogFragment()
                    .show(supportFragmentManager, "")
                true
            }
            else -> {
                super.handleCommand(command)
            }
        }

    }

    override fun onSecondButtonClick() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed form leaves the current order unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {

            518 -> {
                val order = data?.getParcelableExtra<Order>("Order")
                order?.let {
                    // An insurance result goes to replaceOrder, while a loan result below goes to
                    // updateOrder.
                    viewModel.replaceOrder(order)
                }
            }
            519 -> {
                val order = data?.getParcelableExtra<Order>("Order")
                order?.let {
                    viewModel.updateOrder(order)
                }
            }
        }
    }

    override fun onThirdButtonClick() {
        //We don't use this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<PurchaseStepsBinding>(
            this,
            R.layout.activity_online_buying_flow
        )
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // Without an "OrderId" extra, the fixed fallback string is the id that gets loaded.
        orderId = intent?.getStringExtra("OrderId") ?: "fake order id"

        //Step, Order
        viewModel.step.observe(this, this)
        viewModel.loadOrderById(orderId)

    }

    override fun onStepCompleted(newOrder: Order) {
        // Step fragments report a finished step here, and the view model publishes the changed
        // order.
        viewModel.publishOrderState(newOrder)
    }

}
