/*
 * Runs the start of an online purchase for one listing, from UAE Pass sign-in up to order
 * creation. The listing id from the launching intent goes to the view model. The view model then
 * sends commands back through handleCommand. StartUaePassFlow opens the UAE Pass login with this
 * activity as its callback, and the code, error or cancel result goes back into the view model.
 * ShowRegisterUserConfirmationScreen opens a confirmation dialog, and confirming it creates the
 * order. Redirects with the "seez" scheme arrive through onNewIntent and are passed back to the
 * UAE Pass library.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import ae.belvatro.libraryuaepass.UAEPassController
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import co.norraren.seezr.R
import co.norraren.seezr.databinding.PurchaseFlowBinding
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.dialogs.UaeUserConfirmationDialogFragment
import co.norraren.seezr.presentation.profile.MessageDialogFragment
import co.norraren.uaepasslib.UaePassConfig
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class InitiateOnlineBuyingFlowActivity : BaseActivity<UaePassPurchaseViewModel>(),
    UaePassConfig.Callback,
    UaeUserConfirmationDialogFragment.Listener,
    MessageDialogFragment.PositiveClickListener {

    override val viewModel: UaePassPurchaseViewModel by viewModel()

    private val uaePassLib: UaePassConfig by inject()

    override fun onCancel() {
        DismissEventAction(viewModel).invoke()
    }

    override fun onUaePassError(message: String?) {
        viewModel.handleUaePassFailure(message)
    }

    override fun onPositiveClick() {
        finish()
    }

    override fun onAuthCodeReceived(code: String) {
        viewModel.handleUaePassCode(code)
    }

    override fun handleCommand(command: Command): Boolean {
        return when (command) {
            is StartUaePassFlow -> {
                // The activity is both the host and the callback, so the login result arrives in
                // onAuthCodeReceived, onUaePassError or onCancel.
                uaePassLib.startLogin(this, this)
                true
            }
            is ShowUAEPassAuthError -> {
                // This activity is the dialog's PositiveClickListener, and onPositiveClick
                // finishes the activity.
                MessageDialogFragment.newInstance(command.message)
                    .show(supportFragmentManager, MessageDialogFragment::class.java.simpleName)
                true
            }
            is ShowRegisterUserConfirmationScreen -> {
                val args = UaeUserConfirmationDialogFragment.UserConfirmationArgs(
                        command.fullNameEn,
                        command.gender,
                        command.nationalityEn,
                        command.emiratesIdNumber,
                        command.mobileNumber,
                        command.email
                )
                UaeUserConfirmationDialogFragment()
                    .apply {
                        // "Args" is the only key these values travel under, so it must match the
                        // key the dialog reads.
                        arguments = Bundle().apply { putParcelable("Args", args) }
                        // The user can't back out of this dialog, so the flow continues only
                        // through its own buttons, such as onConfirm.
                        isCancelable = false
                    }
                    .show(supportFragmentManager, null)

                true
            }
            else -> super.handleCommand(command)
        }
    }

    override fun onConfirm(mobileNumber: String, email: String) {
        // The listener passes mobile then email, but CreateOrderAction takes email then mobile, so
        // the swap here is intended.
        CreateOrderAction(viewModel, email, mobileNumber).invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val id = intent?.getStringExtra("ListingId")

        // With no listing id there is nothing to start, so the activity closes before the layout
        // is set or the view model is touched.
        if (id == null) {
            finish()
            return
        }

        val binding = DataBindingUtil.setContentView<PurchaseFlowBinding>(
            this,
            R.layout.activity_initiate_online_buying_flow
        )
        binding.lifecycleOwner = this
        binding.setPresenter(viewModel)

        viewModel.startWithListing(id)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only data URIs with the "seez" scheme are forwarded. Other new intents are ignored.
        if (intent.data != null && "seez" == intent.data?.scheme) {
            val data = intent.dataString
            // Hands the redirect back to the UAE Pass library
            UAEPassController.resume(data)
        }
    }
}
