/*
 * Hosts the login and sign-up fragments in a two-page ViewPager2 with tabs, and opens on the tab
 * that the launching intent asks for. Commands reaching handleCommand are either handled here or
 * passed to BaseActivity. Sign-in success opens the main screen and clears the task, while info
 * and failure commands show dialogs. Facebook login results that arrive at the activity are passed
 * on to a LoginFragment.
 */
package co.norraren.seezr.presentation.entry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.NavigateToMain
import co.norraren.seezr.presentation.base.ResetPasswordEmailSentCommand
import co.norraren.seezr.presentation.base.ShowInfoDialog
import co.norraren.seezr.presentation.base.ShowRequestFailedDialog
import co.norraren.seezr.presentation.base.SignInSuccessCommand
import co.norraren.seezr.presentation.main.MainActivity
import co.norraren.seezr.presentation.profile.MessageDialogFragment
import com.facebook.internal.CallbackManagerImpl
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.synthetic.main.activity_entry.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity that handles both the login and signup processes.
 */
class EntryActivity : co.norraren.seezr.presentation.base.BaseActivity<EntryPresenter>() {

    companion object Navigator {
        /**
         * Passing true for requestingLoginOpenPagerTab opens the login tab, and false opens
         * sign-up. With clearTask, the caller and the activities below it in the same task
         * affinity are finished, so back cannot return to them.
         */
        fun start(activity: Activity?, requestingLoginOpenPagerTab: Boolean, clearTask: Boolean) {
            val intent = Intent(activity, EntryActivity::class.java).apply {
                putExtra("RequestingLoginOpenPagerTab", requestingLoginOpenPagerTab)
            }

            activity?.startActivity(intent)
            if (clearTask) activity?.finishAffinity()
        }
    }

    /**
     * Koin resolves this lazily, and the presenter override exposes the same instance to
     * BaseActivity.
     */
    private val presenterLazy: EntryPresenter by viewModel()
    override val presenter: EntryPresenter get() = presenterLazy

    /** Holds the data binding object */
    private lateinit var binding: co.norraren.seezr.databinding.ActivityEntryBinding

    /** Contains the login fragment object, which holds login related actions and properties. */
    private val loginFragment: LoginFragment = LoginFragment()

    /** Contains the signup fragment object, which holds sign up related actions and properties. */
    private val signUpFragment: SignUpFragment = SignUpFragment()

    /**
     * onCreate overwrites this from the intent extra, defaulting to true when the extra is absent.
     * True selects page 0, which is login.
     */
    private var requestingLoginOpenPagerTab: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_entry)
        // This binds the presenter as a layout variable. Setting the lifecycle owner lets LiveData
        // in the layout update the views.
        binding.setPresenter(presenterLazy)
        binding.lifecycleOwner = this
        requestingLoginOpenPagerTab = intent.getBooleanExtra("RequestingLoginOpenPagerTab", true)

        pager.adapter = EntryPagerAdapter(this)

        // The titles must follow the adapter's page order, because EntryTabConfigurator indexes
        // this list by tab position.
        val titles = listOf(getString(R.string.login), getString(R.string.signup))

        TabLayoutMediator(tabSwitcher, pager, EntryTabConfigurator(titles)).attach()

        if (requestingLoginOpenPagerTab) pager.currentItem = 0 else pager.currentItem = 1
    }

    /**
     * Returns true when the command is handled here. Any other command falls through to
     * BaseActivity's handling.
     */
    override fun handleCommand(command: Command): Boolean =
        when (command) {
            is NavigateToMain, is SignInSuccessCommand -> {
                // Calling finishAffinity after starting MainActivity removes this screen and
                // everything below it, so back from the main screen does not return to login.
                startActivity(Intent(this@EntryActivity, MainActivity::class.java))
                finishAffinity()
                true
            }

            is ShowInfoDialog, is ResetPasswordEmailSentCommand -> {
                InfoDialogFragment().show(supportFragmentManager, InfoDialogFragment::class.java.simpleName)
                true
            }

            is ShowRequestFailedDialog -> {
                // Shows the failure message carried by the command.
                MessageDialogFragment.newInstance(command.message).show(supportFragmentManager, MessageDialogFragment::class.java.simpleName)
                true
            }

            else -> super.handleCommand(command)
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Facebook login request code is forwarded. It goes to the LoginFragment
        // currently attached to the fragment manager if there is one, otherwise to the instance
        // held in the field.
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) (supportFragmentManager.fragments.filterIsInstance<LoginFragment>().firstOrNull() ?: loginFragment).onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    /**
     * [FragmentStateAdapter] for showing the login or the sign up fragment.
     *
     * @see FragmentStateAdapter
     */
    private inner class EntryPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        /** Number of pages (login and signup). */
        private val pageCount = 2

        override fun getItemCount(): Int {
            return pageCount
        }

        /**
         * Returns the instances created with this activity, so position 0 is login and position 1
         * is sign-up. Any other position throws.
         */
        override fun createFragment(p: Int): Fragment =
            when (p) {
                0 -> loginFragment
                1 -> signUpFragment
                else -> throw IllegalStateException("Invalid page count")
            }
    }

}
