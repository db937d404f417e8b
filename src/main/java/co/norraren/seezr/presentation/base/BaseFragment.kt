package co.norraren.seezr.presentation.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.domain.logging.Logger
import co.norraren.seezr.domain.logging.LoggerFactory
import co.norraren.seezr.presentation.countryselection.CountrySelectionDialogFragment
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject

/**
 * Base for dialog fragments. Commands not handled here are forwarded to the hosting BaseActivity.
 */
abstract class BaseFragment<VM : BaseViewModel> : DialogFragment() {
    private lateinit var viewModelCommandsSubscription: Disposable

    protected abstract val viewModel: VM

    private val loggerFactory: LoggerFactory by inject()
    private val logger: Logger by lazy { loggerFactory.makeLogger(javaClass) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModelCommandsSubscription = viewModel.commands
                .subscribe { command ->
                    // Commands are handled as for the country selection dialog
                    val dialog = this as CountrySelectionDialogFragment
                    // The selected country goes to the host's listener before the dialog is
                    // dismissed.
                    when (command) {
                        is CloseScreenCommand -> dialog.dismiss()
                        is ReturnSelectedCountryCommand -> {
                            (dialog.context as CountrySelectionDialogFragment.Listener).onCountrySelected(command.country)
                            dialog.dismiss()
                        }
                        else -> (dialog.context as BaseActivity<*>).handleViewModelCommand(command)
                    }
                }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed so that no command reaches the fragment after it is destroyed.
        viewModelCommandsSubscription.dispose()
    }

    override fun onPause() {
        super.onPause()
        viewModel.resume()
    }

    override fun onResume() {
        super.onResume()
        viewModel.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
