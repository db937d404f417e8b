/*
 * Fills the profile screen from the current auth user and stored preferences. If there is no user,
 * or the user is anonymous, it shows the sign-up/login header; otherwise it shows the signed-in
 * header. The name comes from the phone number or the display name, depending on the stored login
 * provider. It builds the seven profile rows with one ProfileAction each, and opens the follow-us
 * links as external view intents after tracking each tap. Confirming logout signs out, wipes
 * stored state and cookies, and then starts a fresh anonymous session.
 */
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
import co.norraren.seezr.presentation.utils.SeezLinearLayoutManager
import com.squareup.picasso.Picasso
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile screen: the signed-in or signed-out header, the profile rows and the follow-us links.
 * The logout row confirms through LogoutDialogFragment, which calls onLogoutConfirmed.
 */
class ProfileActivity : BaseActivity<OperatingCountryViewModel>(), LogoutDialogFragment.Listener {

    override val viewModel: OperatingCountryViewModel by viewModel()
    private lateinit var profileRecyclerAdapter: ProfileItemsAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile)
        // The emitted value is ignored; each emission just re-reads appCountryName into the label.
        viewModel.countryName.observe(this, Observer {
            findViewById<TextView>(R.id.userCountryTV).text = appCountryName
        })

        // A missing current user counts as anonymous, so the signed-out header is shown.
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
        // Only the "phone" provider shows the phone number. Any other value, or no stored
        // provider, falls back to the display name.
        when (preferences.getString("user_login_provider", null)) {
            "phone" -> {
                findViewById<TextView>(R.id.userFullNameTV).text = firebaseAuth.currentUser?.phoneNumber

            }
            else -> {
                findViewById<TextView>(R.id.userFullNameTV).text = firebaseAuth.currentUser?.displayName
            }
        }

        // Sets the country label right away rather than waiting for the observer to fire.
        findViewById<TextView>(R.id.userCountryTV).text = appCountryName
        // The picture loads only when a URL is stored; otherwise the layout's default image stays.
        preferences.getString("user_profile_picture", null)?.let {
            Picasso.get()
                .load(it)
                .apply {
                    transform(CircleTransform())
                }.into(findViewById<ImageView>(R.id.userProfilePictureIV))
        }

        // Each row is a (title, icon) pair; ProfileItemsAdapter picks the row's action by its title.
        val profileItems = arrayOf(
            R.string.my_settings to R.drawable.ic_profile_row,
            R.string.how_it_works to R.drawable.ic_profile_row,
            R.string.faq to R.drawable.ic_profile_row,
            R.string.support to R.drawable.ic_profile_row,
            R.string.terms_of_service to R.drawable.ic_profile_row,
            R.string.privacy_policy to R.drawable.ic_profile_row,
            R.string.me_logout to R.drawable.ic_profile_row
        )

        // ProfileAction holds the seven row actions, in the adapter's order (settings to logout).
        profileRecyclerAdapter = ProfileItemsAdapter(profileItems,
            ProfileAction(0, this),
            ProfileAction(1, this),
            ProfileAction(2, this),
            ProfileAction(3, this),
            ProfileAction(4, this),
            ProfileAction(5, this),
            ProfileAction(6, this)
        )
        // Attaches the rows built above to the list.
        findViewById<RecyclerView>(R.id.profileItemsRecycler).apply {
            layoutManager = SeezLinearLayoutManager(this@ProfileActivity, false)
            adapter = profileRecyclerAdapter
        }
        // Each link records its tracking event before launching the view intent.
        findViewById<ImageView>(R.id.followUsFacebookIV).setOnClickListener {
            appSettings.trackViewProfileItem("example_facebook")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampleapp/")))
        }

        findViewById<ImageView>(R.id.followUsInstagramIV).setOnClickListener {
            appSettings.trackViewProfileItem("example_instagram")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampleapp/")))
        }

        findViewById<ImageView>(R.id.followUsTwitterIV).setOnClickListener {
            appSettings.trackViewProfileItem("example_twitter")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/Example_App")))
        }

        findViewById<ImageView>(R.id.customBackBTN).setOnClickListener {
            finish()
        }
    }

    /**
     * Order matters: sign out and clear state first, so the anonymous sign-in at the end starts
     * from an empty session.
     */
    override fun onLogoutConfirmed() {
        firebaseAuth.signOut()
        appSettings.trackLogout()

        // Clear every preference except the onboarding flag
        for (item in preferences.all) {
            // Keeps only the onboarding key, so the onboarding slides are not shown again after
            // logout; every other key, including the login provider and picture URL, is removed.
            if(item.key != "onboarding_slider_seen") {
                // Each key is removed through its own edit block.
                preferences.edit {
                    remove(item.key)
                }
            }
        }

        // Removes every WebView cookie, then flushes so the cleared store is written to storage.
        CookieCallback.apply {
            CookieManager.getInstance().removeAllCookies(this)
            CookieManager.getInstance().flush()
        }

        // Leaves the app with an anonymous user again; AnonymousLoginListener receives the
        // completion result.
        firebaseAuth.signInAnonymously()
            .addOnCompleteListener(AnonymousLoginListener(this))
    }

    /**
     * The removal result is discarded; the callback exists only to satisfy removeAllCookies.
     */
    private object CookieCallback : ValueCallback<Boolean> {
        override fun onReceiveValue(value: Boolean?) {}
    }
}
