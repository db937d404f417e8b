/*
 * Shows the insurance form for an order passed in the intent under the key "Order", and closes at
 * once when none is given. The view model is bound to the layout as presenter, and its form field
 * list reaches a FormFieldAdapter through LiveData. Commands from the view model decide the
 * outcome. A successful submit sets RESULT_OK with the updated order and then shows a confirmation
 * dialog that cannot be cancelled. The dialog's positive button asks the view model to close the
 * screen.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import co.norraren.seezr.R
import co.norraren.seezr.databinding.InsuranceBinding2
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.SetSuccessfulOrderResult
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ShowNoOpScreen
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.dialogs.MessageDialogFragment
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.FormFieldAdapter
import co.norraren.seezr.presentation.utils.SeezLinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class InsuranceFormActivity : BaseActivity<InsuranceFormViewModel>(), MessageDialogFragment.Listener {
    override val viewModel: InsuranceFormViewModel by viewModel()

    private val adapter = FormFieldAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<InsuranceBinding2>(this, R.layout.activity_insurance_form)
        // The lifecycle owner must be set so LiveData bindings in the layout update while the
        // activity is active.
        binding.lifecycleOwner = this
        binding.setPresenter(viewModel)
        // With no order there is nothing to show, so the activity finishes and returns before the
        // list or the observer is set up.
        val order = intent?.getParcelableExtra<Order?>("Order") ?: run {
            finish()
            return
        }

        binding.recyclerView.layoutManager = SeezLinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The adapter itself is the observer, so it gets each list that loadOrder publishes,
        // including the first one, once the activity is started.
        viewModel.formFields.observe(this, adapter)
        viewModel.loadOrder(order)
    }

    /**
     * Returns true for the two commands handled here; any other command goes to the base class.
     */
    override fun handleCommand(command: Command): Boolean = when (command) {
        is SetSuccessfulOrderResult -> {
            val intent = Intent().putExtra("Order", command.order)
            // setResult does not finish the activity, so the dialog can still be shown; the caller
            // gets this result when the screen later closes.
            setResult(Activity.RESULT_OK, intent)
            true
        }
        is ShowNoOpScreen -> {
            val dialog = MessageDialogFragment.newInstance(
                    getString(R.string.title_booking_successful),
                    getString(R.string.thank_you_for_buying),
                    getString(R.string.order_details),
                    null,
                    1)
            // Back presses and outside taps do not dismiss it, and the negative button does
            // nothing, so only the positive button leads on to closeScreen.
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, null)
            true
        }
        else -> super.handleCommand(command)
    }

    override fun onPositiveClick(requestCode: Int) {
        viewModel.closeScreen()
    }

    override fun onNegativeClick(requestCode: Int) {}
}
