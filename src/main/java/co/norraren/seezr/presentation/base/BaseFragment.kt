/*
 * Base for dialog fragments driven by a view model's commands. onCreate subscribes to
 * viewModel.commands and onDestroy disposes of that subscription. Each command goes to
 * onViewModelCommand, which handles closing and country selection itself and forwards all other
 * commands to the host activity's handleCommand.
 */
package co.norraren.seezr.presentation.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.country.CountryDialog
import co.norraren.seezr.domain.logging.Logger
import co.norraren.seezr.domain.logging.LoggerFactory
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject

abstract class BaseFragment<VM : BaseViewModel> : DialogFragment() {
    private lateinit var viewModelCommandsSubscription: Disposable

    /**
     * Must be usable by onCreate, because the command subscription is made there.
     */
    protected abstract val viewModel: VM

    private val loggerFactory: LoggerFactory by inject()
    private val logger: Logger by lazy { loggerFactory.makeLogger(javaClass) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModelCommandsSubscription = viewModel.commands
                .subscribe { command -> onViewModelCommand(command) }
    }

    /**
     * Commands are handled as for the country selection dialog; any other goes to the host
     * BaseActivity.
     */
    protected open fun onViewModelCommand(command: Command) {
        // Both casts throw if the host context is not a CountrySelectionListener or a
        // BaseActivity, or if the fragment is detached and context is null. The selected country
        // is reported to the host before the dialog dismisses.
        when (command) {
            is CloseScreenCommand -> dismiss()
            is ReturnSelectedCountry -> {
                (context as CountryDialog.CountrySelectionListener).onCountrySelected(command.country)
                dismiss()
            }
            else -> (context as BaseActivity<*>).handleCommand(command)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops commands from reaching a fragment that has been destroyed.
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
