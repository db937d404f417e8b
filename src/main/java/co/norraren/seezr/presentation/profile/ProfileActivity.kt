package co.norraren.seezr.presentation.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.customviews.CircleTransform
import co.norraren.seezr.presentation.entry.EntryActivity
import co.norraren.seezr.presentation.utils.AppUtils
import co.norraren.seezr.presentation.utils.SeezLinearLayoutManager
import co.norraren.seezr.presentation.utils.ShareConfig
import com.squareup.picasso.Picasso
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Changing the country or the operating country goes through the same logout path as the logout
 * action.
 */
class ProfileActivity : BaseActivity<OperatingCountryViewModel>(), LogoutDialogFragment.LogoutListener {

    override val viewModel: OperatingCountryViewModel by viewModel()
    private lateinit var profileRecyclerAdapter: ProfileItemsAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile)
        viewModel.operatingCountry.observe(this, Observer {
            // Keeps the country label in step with later operating-country changes; it is also set
            // once directly below.
            findViewById<TextView>(R.id.userCountryTV).text = appCountryName
        })

        // No signed-in user is treated the same as an anonymous one.
        val isAnonymous = (firebaseAuth.currentUser?.isAnonymous ?: true)

        if (isAnonymous) {
            findViewById<LinearLayout>(R.id.profileLoggedInView).visibility = View.GONE
            findViewById<LinearLayout>(R.id.profileLoggedOutView).visibility = View.VISIBLE
            findViewById<Button>(R.id.signUpBTN).setOnClickListener(View.OnClickListener {
                (EntryActivity.start(this, false, false))
            })
            findViewById<Button>(R.id.loginBTN).setOnClickListener(View.OnClickListener {
                (EntryActivity.start(this, true, false))
            })
        } else {
            findViewById<LinearLayout>(R.id.profileLoggedOutView).visibility = View.GONE
            findViewById<LinearLayout>(R.id.profileLoggedInView).visibility = View.VISIBLE
        }
        // Users who signed in by phone are shown their phone number instead of a display name.
        when (preferences.getString("user_login_provider", null)) {
            "phone" -> {
                findViewById<TextView>(R.id.userFullNameTV).text = firebaseAuth.currentUser?.phoneNumber

            }
            else -> {
                findViewById<TextView>(R.id.userFullNameTV).text = firebaseAuth.currentUser?.displayName
            }
        }

        findViewById<TextView>(R.id.userCountryTV).text = appCountryName
        preferences.getString("user_profile_picture", null)?.let {
            Picasso.get()
                .load(it)
                .apply {
                    transform(CircleTransform())
                }.into(findViewById<ImageView>(R.id.userProfilePictureIV))
        }

        // Anonymous users get the shorter share list.
        val shareTargets =
            if (firebaseAuth.currentUser?.isAnonymous ?: true) ShareConfig.shareTargetPairsShort else ShareConfig.shareTargetPairs

        profileRecyclerAdapter = ProfileItemsAdapter(shareTargets,
            { ProfileUtils.openLanguageScreen(this) },
            {
                // A null phone number is not empty, so it falls through to the logout dialog.
                if (firebaseAuth.currentUser?.phoneNumber?.isEmpty() == true) {
                    EntryActivity.start(this, true, true)
                } else {
                    val logoutDlg: LogoutDialogFragment? =
                        LogoutDialogFragment.newLogoutDialog()
                    // Without a dialog instance the logout runs immediately, with no confirmation.
                    if (logoutDlg != null) {
                        logoutDlg.show(
                            supportFragmentManager, "LogoutDialog")
                    } else {
                        onLogoutConfirmed()
                    }
                }
            },
            { notificationToggleButton ->
                if(AppUtils.isNetworkAvailable(this)) {
                    if (preferences.isNotificationsEnabled() == true) {
                        preferences.setNotificationsEnabled(false)
                    } else {
                        preferences.setNotificationsEnabled(true)
                    }
                    notificationToggleButton.isChecked = preferences.isNotificationsEnabled() == false
                }else{
                    AppUtils.noConnectionDialogDisplay(this)
                }
            },
            {
                if(AppUtils.isNetworkAvailable(this)) {
                    CountryListDialog.getInstance(
                        this,
                        object : CountryListDialog.DismissDialogListener {
                            override fun onDismissed(countryId: Int) {
                                // Picking the current country again does nothing; a different one
                                // resets the session.
                                if (appSettings.getCountryID() != countryId) {
                                    appSettings.setCountryID(countryId)
                                    onLogoutConfirmed()
                                }
                            }
                        }
                    ).apply {
                        if (this != null) show()
                    }
                }else{
                    AppUtils.noConnectionDialogDisplay((this))
                }

            },
            {
                if(AppUtils.isNetworkAvailable(this)) {
                    OperatingCountryListDialog(this, {

                        // Same rule as the country picker: only a changed ID triggers the logout.
                        if (appSettings.getOperatingCountryID() != it) {
                            appSettings.setOperatingCountryID(it)
                            onLogoutConfirmed()
                        }

                    }, OperatingCountryListAdapter.SHOW_ICONS).show()
                }else{
                    AppUtils.noConnectionDialogDisplay(this)
                }

            },
            {
                // Opens the store listing for this app's own package.
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")))
            },
            {}
        )
        findViewById<RecyclerView>(R.id.profileItemsRecycler).apply {
            layoutManager = SeezLinearLayoutManager(this@ProfileActivity, false, 2)
            adapter = profileRecyclerAdapter
        }
        findViewById<ImageView>(R.id.followUsFacebookIV).setOnClickListener {
            appSettings.logEvent("example_facebook")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampleapp/")))
        }

        findViewById<ImageView>(R.id.followUsInstagramIV).setOnClickListener {
            appSettings.logEvent("example_instagram")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampleapp/")))
        }

        findViewById<ImageView>(R.id.followUsTwitterIV).setOnClickListener {
            appSettings.logEvent("example_twitter")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/Example_App")))
        }

        findViewById<ImageView>(R.id.customBackBTN).setOnClickListener {
            finish()
        }
    }

    /**
     * Runs on confirmed logout and on any country change, so both clear the same state.
     */
    override fun onLogoutConfirmed() {
        firebaseAuth.signOut()
        appSettings.reset()

        // Clear every preference except the onboarding flag
        for (item in preferences.all) {
            // The onboarding flag is kept across logout.
            if(item.key != "onboarding_slider_seen") {
                // Each key is removed in its own edit and applied separately.
                preferences.edit {
                    remove(item.key)
                }
            }
        }

        CookieCallback.apply {
            // The callback ignores the result; flush writes the emptied cookie store to disk.
            CookieManager.getInstance().removeAllCookies(this)
            CookieManager.getInstance().flush()
        }

        // Runs last, after preferences, app settings and cookies are cleared.
        firebaseAuth.signInAnonymously()
            .addOnCompleteListener(AnonymousLoginListener(this))
    }

    private object CookieCallback : ValueCallback<Boolean> {
        override fun onReceiveValue(value: Boolean?) {}
    }
}
