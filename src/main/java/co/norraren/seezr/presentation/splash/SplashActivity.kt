/*
 * Splash screen that passes the launch route to SplashViewModel and carries out the navigation
 * commands it sends back. It shows NoInternetDialogFragment when the view model reports no
 * connection. The activity is that dialog's listener: retry re-reads the route from the current
 * intent, and close finishes the activity.
 */
package co.norraren.seezr.presentation.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.ShowNoInternetDialog
import co.norraren.seezr.presentation.base.OpenMain
import co.norraren.seezr.presentation.base.OpenOnboarding
import co.norraren.seezr.presentation.main.MainActivity
import co.norraren.seezr.presentation.onboarding.OnboardingActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity<SplashViewModel>(),
        NoInternetDialogFragment.Listener {

    override val viewModel: SplashViewModel by viewModel()

    override fun retry() {
        // Resolves the route the same way as onCreate; runCatching turns a failure to read or
        // parse the router extra into null, so intent.data is used instead.
        viewModel.onRetry(runCatching { intent.getStringExtra("router")?.let(Uri::parse) }.getOrNull() ?: intent.data)
    }

    override fun handleCommand(command: Command): Boolean {
        // Commands the base class handles are not looked at here; OpenMain and OpenOnboarding
        // finish the splash so back does not return to it.
        return if (super.handleCommand(command)) true else
            when (command) {
                is ShowNoInternetDialog -> {NoInternetDialogFragment().show(supportFragmentManager, NoInternetDialogFragment::class.java.simpleName); true }
                is OpenMain -> {startActivity(Intent(this, MainActivity::class.java)); finish(); true }
                is OpenOnboarding -> {startActivity(Intent(this, OnboardingActivity::class.java)); finish(); true }
                else -> false
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start routes, so recreation does not launch twice.
        if (savedInstanceState == null) {
            // A route passed as an extra takes precedence over the intent data
            val handledUri = runCatching {
                intent.getStringExtra("router")?.let(Uri::parse)
            }.getOrNull() ?: intent.data
            viewModel.handleLaunchUri(handledUri)
        }
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent means a later retry() reads the newest intent's route.
        setIntent(intent)
    }

    override fun close() {
        finish()
    }
}
