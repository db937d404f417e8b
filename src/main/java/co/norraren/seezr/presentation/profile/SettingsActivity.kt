/*
 * Settings screen that shows the app version, the country flag and name, and login-method details.
 * The stored login provider string decides which of the change-password and change-email rows are
 * visible. Country changes go through ChangePasswordViewModel: its flagUri and countryName
 * LiveData update the header after a selection from CountryDialog is forwarded. For a password
 * change, the dialog reports the entered values, the activity looks up the Firebase email and
 * calls changePassword. handleCommand maps view-model commands to dialogs.
 */
package co.norraren.seezr.presentation.profile

import ae.belvatro.libraryuaepass.network.openAppSettings
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import co.norraren.seezr.R
import co.norraren.seezr.country.CountryDialog
import co.norraren.seezr.domain.models.responses.OperatingCountry
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.PasswordUpdatedCommand
import co.norraren.seezr.presentation.base.ShowAcknowledgeDialogCommand
import co.norraren.seezr.presentation.base.ShowCountryDialogCommand
import co.norraren.seezr.presentation.base.ShowSuccessCommand
import co.norraren.seezr.presentation.customviews.CustomTypefaceSpan
import co.norraren.seezr.presentation.utils.AppUtils
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_settings.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsActivity : BaseActivity<ChangePasswordViewModel>(), CountryDialog.CountrySelectionListener,
    ChangePasswordDialogFragment.Listener {
    override val viewModel: ChangePasswordViewModel by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        customBackBTN.setOnClickListener{finish()}
        appVersionInfoTV.text = AppUtils.getAppVersion(this)

        //Load country flag, via Picasso
        Picasso.get().load(preferences.getString("prefs_app_country_flag", "")).into(
            countryFlagIV, null)
        userCountryTV.text = appCountryName

        //set login method info
        when(preferences.getString("user_login_provider", "")){
            "email" -> {
                // With an email login, the stored address is shown as plain text, and both the
                // change-password and change-email rows are shown.
                loginMethodDetailsTV.text = preferences.getString("user_user_email", "")
                loginMethodIconIV.setImageResource(R.drawable.ic_mail)
                changePasswordLayout.visibility = View.VISIBLE
                changePasswordLayoutSeparator.visibility = View.VISIBLE
                changeEmailLayout.visibility = View.VISIBLE
                changeEmailLayoutSeparator.visibility = View.VISIBLE
            }
            "google" -> {
                showLoginMethod(getString(R.string.logged_in_status_google), R.drawable.ic_google)
                hideChangePassword()
            }
            "facebook" -> {
                showLoginMethod(getString(R.string.logged_in_status_facebook), R.drawable.ic_facebook)
                hideChangePassword()
            }
            "phone" -> {
                showLoginMethod(getString(R.string.logged_in_status_phone), R.drawable.ic_call)
                hideChangePassword()
            }
            else -> {
                // Any provider not listed here, or none stored, hides change email as well as
                // change password and leaves the login details text unset.
                changeEmailLayout.visibility = View.GONE
                changeEmailLayoutSeparator.visibility = View.GONE
                hideChangePassword()
            }
        }

        changeCountryLayout.setOnClickListener {
            // handleCommand opens CountryDialog for ShowSuccessCommand as well as for
            // ShowCountryDialogCommand.
            viewModel.showSuccess()
        }

        //observers
        viewModel.flagUri.observe(this, Observer { flagUri ->
            Picasso.get().load(flagUri).into(countryFlagIV, null)
        })

        viewModel.countryName.observe(this, Observer { countryName ->
            userCountryTV.text = countryName
        })

        changePasswordLayout.setOnClickListener{
            ChangePasswordDialogFragment().show(supportFragmentManager, CountryDialog::class.java.simpleName)
        }

        changePermissionsLayout.setOnClickListener{
            openAppSettings()
        }
    }

    private fun hideChangePassword(){
        changePasswordLayout.visibility = View.GONE
        changePasswordLayoutSeparator.visibility = View.GONE
    }

    private fun showLoginMethod(description: String, login_method_icon: Int){
        // getFont may return null, and the non-null assertion below would then throw.
        val typeface = ResourcesCompat.getFont(this, R.font.tt_commons_bold)
        val spannable = SpannableString(description)
        // The bold span runs from index 14 to the end, so the description must be at least 14
        // characters long or setSpan throws. For example, in a 30-character string, characters 14
        // to 29 are bold.
        spannable.setSpan(
            CustomTypefaceSpan("", typeface!!),
            14,
            description.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        loginMethodDetailsTV.setText(spannable, TextView.BufferType.SPANNABLE)
        loginMethodIconIV.setImageResource(login_method_icon)
    }

    /**
     * Called by CountryDialog. The view model's flagUri and countryName observers then refresh the
     * header.
     */
    override fun onCountrySelected(selectedCountry: OperatingCountry) {
        viewModel.onCountrySelected(selectedCountry)
    }

    override fun handleCommand(command: Command): Boolean {
        // Returning true marks the command as handled, and any other command falls through to
        // BaseActivity.
        return when(command) {
            is ShowCountryDialogCommand, is ShowSuccessCommand -> {
                CountryDialog().show(supportFragmentManager, CountryDialog::class.java.simpleName)
                true
            }
            is ShowAcknowledgeDialogCommand, is PasswordUpdatedCommand -> {
                // An acknowledgement command and a completed password update both end here,
                // showing the acknowledgement dialog and then flushing appSettings.
                AcknowledgeDialogFragment().show(
                    supportFragmentManager,
                    CountryDialog::class.java.simpleName
                )
                appSettings.flush()
                true
            }
            else -> super.handleCommand(command)
        }
    }

    override fun onPasswordChanged(currentPass: String, newPass: String) {
        // If there is no current user or it has no email, an IllegalArgumentException is thrown
        // inside the dialog's click callback, and changePassword is never called.
        val userEmail = firebaseAuth.currentUser?.email ?: throw IllegalArgumentException(
            ChangePasswordDialogFragment::class.java.name + " unable to fetch user email from firebase")
        viewModel.changePassword(userEmail, currentPass, newPass)
    }
}
