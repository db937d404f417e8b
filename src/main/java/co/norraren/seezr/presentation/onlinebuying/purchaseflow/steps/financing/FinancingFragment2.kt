/*
 * Runs the card-payment step for a financing order. onViewCreated reads the Order from the
 * arguments, gives it to the view model and sets up the checkout PaymentForm. When the form
 * tokenizes a card, the token goes to viewModel.payCheckout. Commands coming back through
 * onViewModelCommand then drive the 3-D Secure handoff, the complete-financing dialog or
 * transaction polling. The dialog's positive button opens the order summary, and commands this
 * fragment does not handle go to the base class.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import co.norraren.seezr.R
import co.norraren.seezr.databinding.FinancingStepBaseBinding
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.BaseFragment2
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ReturnOrderScreen
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ShowEmptyScreen
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.Start3DSecureFlow
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.dialogs.MessageDialogFragment

import com.android.volley.VolleyError
import com.checkout.android_sdk.PaymentForm
import com.checkout.android_sdk.Response.CardTokenisationFail
import com.checkout.android_sdk.Response.CardTokenisationResponse
import com.checkout.android_sdk.Utils.Environment

import org.koin.androidx.viewmodel.ext.android.getViewModel

class FinancingFragment2 : BaseFragment2<FinancingViewModel4>(), MessageDialogFragment.Listener {

    /**
     * Koin resolves the view model on first access, which the binding setup in onCreateView
     * triggers.
     */
    override val viewModel by lazy { getViewModel<FinancingViewModel4>() }

    private lateinit var paymentForm: PaymentForm

    private lateinit var binding: FinancingStepBaseBinding

    override fun releaseViews() {
        // Nothing to release
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates fragment_pay_deposit into a FinancingStepBaseBinding; setting the lifecycle
        // owner lets the LiveData-bound views update.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pay_deposit, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order comes from the "Order" argument; when it is absent, setOrder is not called.
        val order = arguments?.getParcelable<Order>("Order")
        if (order != null) {
            viewModel.setOrder(order)
        }

        // paymentForm is only assigned here, so a Start3DSecureFlow command arriving before
        // onViewCreated would hit an uninitialized lateinit.
        paymentForm = view.findViewById(R.id.checkout_card_form)

        paymentForm.setFormListener(object : PaymentForm.PaymentFormCallback {
            override fun onBackPressed() {
                // User pressed back on form
            }

            // A generated card token starts the payment; the view model's answer returns as a
            // command through onViewModelCommand.
            override fun onTokenGenerated(response: CardTokenisationResponse) {
                val token = response.token
                viewModel.payCheckout(token)
            }

            override fun onError(response: CardTokenisationFail) {
            }

            override fun onNetworkError(error: VolleyError) {
            }

            override fun onFormSubmit() {
                // Card tokenization is initiated
            }
        })

        val buttonLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Both side margins use individual_item_gap_x2, and these params reach the pay button
        // through setPayButtonLayout below.
        buttonLayoutParams.marginStart = resources.getDimensionPixelSize(R.dimen.individual_item_gap_x2)
        buttonLayoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.individual_item_gap_x2)

        // Builder chain: it sets the card holder name from the order's customer, the LIVE
        // environment, the button text and layout, and the key, and turns billing fields off.
        paymentForm.injectCardHolderName("${order?.customer?.first_name} ${order?.customer?.last_name}")
                .setEnvironment(Environment.LIVE)
                    .setPayButtonText(getString(R.string.credit_card_payment_button))
                    .setPayButtonLayout(buttonLayoutParams)
                    .setKey("YOUR_CHECKOUT_PUBLIC_KEY")
                    .includeBilling(false)
    }

    override fun onViewModelCommand(command: Command) {
        when (command) {
            is Start3DSecureFlow -> {
                val response = command.response
                // The listener is set before handle3DS so the 3-D Secure result reaches
                // Financing3DSListener, which polls the response's transaction on success.
                paymentForm.set3DSListener(Financing3DSListener(this, response))
                paymentForm.handle3DS(response.redirectUrl, response.successUrl, response.failureUrl)
            }
            is ShowEmptyScreen -> {
                val title = getString(R.string.complete_financing_dialog_title)
                val message = getString(R.string.complete_financing_dialog_message)
                val positiveButton = getString(R.string.complete_financing_dialog_positive_button)
                val negativeButton = getString(R.string.general_not_now)
                // Request code 1 and this fragment as target route the dialog's buttons to
                // onPositiveClick and onNegativeClick here. fragmentManager must be non-null,
                // meaning the fragment is attached, or the !! throws.
                val dialog = MessageDialogFragment()
                val dialogArguments = Bundle()
                dialogArguments.putString("Title", title)
                dialogArguments.putString("Message", message)
                dialogArguments.putString("PositiveButton", positiveButton)
                dialogArguments.putString("NegativeButton", negativeButton)
                dialogArguments.putInt("RequestCode", 1)
                dialog.arguments = dialogArguments
                dialog.setTargetFragment(this, 1)
                dialog.show(fragmentManager!!, null)
            }
            // Paid without 3-D Secure: on as after it, once the order shows the deposit paid.
            is ReturnOrderScreen -> viewModel.pollTransactionState()
            else -> super.onViewModelCommand(command)
        }
    }

    /**
     * Any positive click opens the order summary; requestCode is not checked.
     */
    override fun onPositiveClick(requestCode: Int) {
        viewModel.openOrderSummary()
    }

    override fun onNegativeClick(requestCode: Int) {
        // Nothing
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
