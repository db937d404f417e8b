/*
 * Hosts the loan application form as a vertical list of form fields and returns the finished order
 * to its caller. The order comes in the launch intent under "Order", and without it the activity
 * closes at once. FinancingViewModel3 receives the order and publishes the form fields, which
 * FormFieldAdapter observes directly. When the view model sends ReturnOrderScreen, the updated
 * order is set as an OK result under the same key and the activity finishes.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import co.norraren.seezr.databinding.FinancingStepBinding2
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ReturnOrderScreen
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.FormFieldAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LoanFormActivity : BaseActivity<FinancingViewModel3>() {
    override val viewModel: FinancingViewModel3 by lazy { getViewModel<FinancingViewModel3>() }
    private val adapter = FormFieldAdapter()

    /**
     * Returns true when the command is consumed here. Any other command goes to the base class.
     */
    override fun handleCommand(command:Command):Boolean {
        return if (command is ReturnOrderScreen) {
            setResult(Activity.RESULT_OK, Intent().putExtra("Order", command.order))
            finish()
            true
        } else
            super.handleCommand(command)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val order = intent?.getParcelableExtra<Order?>("Order")
        if (order == null) {
            finish()
            return
        }

        val binding = DataBindingUtil.setContentView<FinancingStepBinding2>(this, R.layout.activity_loan_form)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        viewModel.apply {
            // The adapter is itself the Observer and receives each new field list.
            formFields.observe(this@LoanFormActivity, adapter)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@LoanFormActivity.adapter
        }
        // Runs after the list and its observer are set up.
        viewModel.setOrder(order)
    }
}
