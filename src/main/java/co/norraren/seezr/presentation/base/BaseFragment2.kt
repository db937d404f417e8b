/*
 * Base fragment for screens driven by a BaseViewModel. It injects preferences, number formatting,
 * analytics and a logger, and routes the view model's command stream to the host activity first
 * and then to subclasses. The command subscription is made in onCreate and disposed in onDestroy,
 * so it lives across view teardown and rebuild. Pause and resume lifecycle events set the view
 * model's paused flag, and onDestroyView calls releaseViews so subclasses can drop view
 * references.
 */
package co.norraren.seezr.presentation.base

import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import co.norraren.seezr.R
import co.norraren.seezr.analytics.AnalyticsTracker
import co.norraren.seezr.domain.logging.Logger
import co.norraren.seezr.domain.logging.LoggerFactory
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import java.text.NumberFormat

abstract class BaseFragment2<VM : BaseViewModel> : Fragment() {
    private lateinit var viewModelCommandsSubscription: Disposable
    val preferences: SharedPreferences by inject()
    val numberFormat: NumberFormat by inject()
    val seezTracker: AnalyticsTracker by inject()
    private val loggerFactory: LoggerFactory by inject()

    /**
     * javaClass is the runtime subclass, so the logger is made for the concrete screen; lazy
     * delays the factory lookup until the first log call.
     */
    protected val logger: Logger by lazy { loggerFactory.makeLogger(javaClass) }

    abstract val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each command goes to the host activity first and reaches onViewModelCommand only if
        // the activity returns false. The host must be a BaseActivity or this cast throws.
        viewModelCommandsSubscription = viewModel.commands.subscribe { command ->
            if (!(activity as BaseActivity<*>).handleCommand(command)) {
                onViewModelCommand(command)
            }
        }
        activity?.window?.statusBarColor = ContextCompat.getColor(context!!, R.color.white)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelCommandsSubscription.dispose()
    }

    /**
     * Through resume(), this pushes true onto the view model's paused flag while the fragment is
     * out of the foreground.
     */
    override fun onPause() {
        super.onPause()
        viewModel.resume()
    }

    /**
     * Through pause(), this pushes false onto the paused flag once the fragment is back in the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel.pause()
    }

    protected open fun onViewModelCommand(command: Command) {
        // Do nothing
    }

    open fun releaseViews() {}

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }
}
