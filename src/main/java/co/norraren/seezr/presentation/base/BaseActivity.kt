/*
 * Base for screens that turn a view model's command stream into Android actions. onCreate
 * subscribes to viewModel.commands and sends each command to handleCommand, and onDestroy disposes
 * of that subscription. handleCommand maps each known command type to a dialog, toast, external
 * intent, notification or screen launch, and returns false for any other type, so a subclass
 * override can handle its own commands and pass the rest to super. saveUserSession writes login
 * data into the injected preferences, which appCountryName also reads. All dependencies come from
 * Koin through inject().
 */
package co.norraren.seezr.presentation.base

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import co.norraren.seezr.R
import co.norraren.seezr.analytics.AnalyticsTracker
import co.norraren.seezr.domain.logging.Logger
import co.norraren.seezr.domain.logging.LoggerFactory
import co.norraren.seezr.presentation.loan.LoanActivity
import co.norraren.seezr.presentation.main.LeaseCarNotificationPayload
import co.norraren.seezr.presentation.main.MainActivity
import co.norraren.seezr.presentation.onlinebuying.listings.OnlineBuyingListingsTabsActivity
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.InitiateOnlineBuyingFlowActivity
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.OnlineBuyingFlowActivity
import co.norraren.seezr.presentation.profile.MessageDialogFragment
import co.norraren.seezr.presentation.utils.ContactDialogFragment
import co.norraren.seezr.presentation.utils.NotificationDismissedReceiver
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import java.text.NumberFormat

/**
 * Suppresses the lint warning about an activity missing from the manifest; the class is abstract,
 * so only concrete subclasses are ever launched.
 */
@SuppressLint("Registered")
abstract class BaseActivity<VM : BaseViewModel> : AppCompatActivity() {
    /**
     * Assigned in onCreate and disposed in onDestroy; lateinit, so it must not be read before
     * onCreate has run.
     */
    private lateinit var viewModelCommandsSubscription: Disposable

    /**
     * Screens override either viewModel or presenter; each defaults to the other, so a screen
     * must override one of them.
     */
    open val viewModel: VM get() = presenter
    open val presenter: VM get() = viewModel

    /**
     * Each inject() delegate resolves its instance from Koin on first access, not when the
     * activity is constructed.
     */
    val firebaseAuth: FirebaseAuth by inject()

    //Shared preferences holding the session cookie, login data, user details and the app country.
    val preferences : SharedPreferences by inject()
    val numberFormat: NumberFormat by inject()

    val appSettings: AnalyticsTracker by inject()
    val seezTracker: AnalyticsTracker by inject()

    private val loggerFactory: LoggerFactory by inject()
    /**
     * javaClass is the runtime class, so log output is tagged with the concrete screen rather than
     * BaseActivity.
     */
    protected val logger: Logger by lazy { loggerFactory.makeLogger(this.javaClass) }

    /**
     * A dialog whose OK button has no listener and only closes it; used when no installed app can
     * handle an intent.
     */
    private fun showInfoDialog(title: String, message: String) {
        AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.text_ok, null)
                .show()
    }

    /**
     * Returns "" when the key was never stored; a non-null default means the !! can only fail if a
     * null was stored under this key.
     */
    val appCountryName: String get() = preferences.getString("prefs_app_country_name", "")!!


    /**
     * Returns true when the command was handled. A CompositeCommand is unpacked recursively
     * through this open method, so subclass overrides apply to each child; the children's results
     * are ignored, and the composite itself always counts as handled.
     */
    open fun handleCommand(command: Command): Boolean {
        when {
            command is CompositeCommand -> command.commands.forEach { handleCommand(it) }
            command == CloseScreenCommand -> finish()
            command is ShowRequestFailedDialog -> MessageDialogFragment.newInstance(command.message).show(supportFragmentManager, MessageDialogFragment::class.java.simpleName)
            // runCatching swallows any failure, such as no app able to open the URL, and the
            // command is still reported as handled.
            command is OpenLinkCommand -> runCatching {
                startActivity(Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(command.url)))
            }
            command is ToastCommand -> Toast.makeText(this, command.message, Toast.LENGTH_LONG).show()
            command is ShowNoContactOptions -> ContactDialogFragment().show(supportFragmentManager, ContactDialogFragment::class.java.simpleName)

            command is SendSms -> {
                val smsNumber = command.phoneNumber
                val smsText = command.message

                // Builds an "sms:" URI with the number and passes the text as the "sms_body"
                // extra, which messaging apps read to prefill the message.
                val uri = Uri.parse("sms:$smsNumber")
                val smsIntent = Intent(Intent.ACTION_VIEW, uri)
                smsIntent.putExtra("sms_body", smsText)

                // resolveActivity returns null when no installed app handles the intent; checking
                // first shows a dialog instead of the exception startActivity would throw.
                if (smsIntent.resolveActivity(packageManager) != null) {
                    startActivity(smsIntent)
                } else {
                    val title = getString(R.string.sms_not_possible_dialog_title)
                    val message = getString(R.string.sms_not_possible_dialog_message)
                    showInfoDialog(title, message)
                }
            }

            command is SendWhatsAppMessage -> {
                val url = "https://api.whatsapp.com/send?phone=${command.phoneNumber}&text=${command.message}"
                val uri = Uri.parse(url)
                // Opens the URL with ACTION_VIEW; when nothing resolves it, the not-installed
                // dialog is shown instead.
                val message = Intent(Intent.ACTION_VIEW, uri)

                if (message.resolveActivity(packageManager) != null) {
                    startActivity(message)
                } else {
                    val title = getString(R.string.whatsapp_not_installed_dialog_title)
                    val message = getString(R.string.whatsapp_not_installed_dialog_message)
                    showInfoDialog(title, message)
                }
            }

            command is StartPhoneCall -> {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so the CALL_PHONE permission is not needed.
                val intent = Intent(Intent.ACTION_DIAL)
                val uri = Uri.parse("tel:" + command.phoneNumber)

                intent.data = uri

                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    val title = getString(R.string.calling_not_possible_dialog_title)
                    val message = getString(R.string.calling_not_possible_dialog_message)
                    showInfoDialog(title, message)
                }
            }

            command is SendEmail -> {
                // ACTION_SENDTO with a mailto: URI limits the choice to email apps. A chooser is
                // always shown, titled with the recipient, and unlike the SMS and call branches
                // there is no resolveActivity check.
                val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", command.recipient, null))
                        .putExtra(Intent.EXTRA_SUBJECT, command.subject)
                        .putExtra(Intent.EXTRA_TEXT, command.body)
                val title = getString(R.string.email_choice_hint, command.recipient)
                startActivity(Intent.createChooser(emailIntent, title))
            }

            // Only hides the soft keyboard; it neither finishes the activity nor navigates
            // anywhere.
            command is BackNavigationCommand -> {
                val view = this.currentFocus
                //If no view currently has focus, then this does nothing.
                if (view != null) {
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    // as? gives null if the service is not an InputMethodManager, in which case
                    // the call is skipped.
                    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }

            command is OpenOnlineBuyingListingsScreen -> {
                val intent = Intent(this, OnlineBuyingListingsTabsActivity::class.java)
                // Extra keys such as "ListingsSource", "OrderId", "Params" and "ListingId" must
                // match the keys the target activities read.
                intent.putExtra("ListingsSource", command.params)
                startActivity(intent)
            }

            command is OpenOnlineBuyingFlowScreen -> {
                startActivity(
                    Intent(this, OnlineBuyingFlowActivity::class.java)
                    .putExtra("OrderId", command.orderId)
                )
            }

            command is OpenPdfUrl -> {
                // Returns true only when some installed activity accepts an application/pdf view
                // intent and the chooser was started. No match returns false, and any exception,
                // such as a failure inside queryIntentActivities or startActivity, is also treated
                // as false.
                fun tryDisplayPdfWithInstalledReader(): Boolean {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(Uri.parse(command.url), "application/pdf")
                        }

                        val activitiesThatCouldDisplayPdf = packageManager.queryIntentActivities(intent, 0)

                        if (activitiesThatCouldDisplayPdf.isNotEmpty()) {
                            startActivity(Intent.createChooser(intent, getString(R.string.prompt_choose_pdf_reader)))
                            return true
                        }

                        return false
                    } catch(e: Throwable) {
                        return false
                    }
                }

                // Fallback: opens an online document viewer page with the PDF URL appended as its
                // url query parameter; any failure here is silently ignored.
                if (!tryDisplayPdfWithInstalledReader()) {
                    val url = "http://drive.google.com/viewerng/viewer?embedded=true&url=${command.url}"
                    runCatching { startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))) }
                }
            }

            command is ShowLeaseCarSuggestionNotification -> {
                val intent = Intent(this, MainActivity::class.java)
                // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the
                // activities above it are closed when the notification is tapped.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                intent.putExtra("LeaseCarNotificationPayload", LeaseCarNotificationPayload(
                        command.leaseCar, command.saleCar, command.previousScreen
                ))

                // Request code 0 is reused for every suggestion; FLAG_UPDATE_CURRENT replaces the
                // extras of an existing matching PendingIntent, so a tap delivers the latest
                // payload.
                val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

                // Broadcast to NotificationDismissedReceiver when the user swipes the notification
                // away.
                val deleteIntent = Intent(this, NotificationDismissedReceiver::class.java)
                val pendingDeleteIntent = PendingIntent.getBroadcast(this, 0, deleteIntent, 0)

                // Posted on the channel whose id comes from resources. The text's third argument
                // is the monthly payment formatted by numberFormat; if lease_details or
                // monthly_payment is null, an empty string is used in its place.
                val builder = NotificationCompat.Builder(this, getString(R.string.notification_channel_id_default))
                        .setContentIntent(pendingIntent)
                        .setDeleteIntent(pendingDeleteIntent)
                        .setContentTitle(getString(R.string.notification_lease_car_suggestion_title))
                        .setContentText(getString(R.string.notification_lease_car_suggestion_text,
                                command.leaseCar.make,
                                command.leaseCar.model,
                                command.leaseCar.lease_details?.monthly_payment?.let { numberFormat.format(it) } ?: "",
                                command.leaseCar.currency))
                        .setSmallIcon(R.drawable.ic_notification)
                        .setColor(ContextCompat.getColor(this, R.color.color_seezr_main))
                        .setLargeIcon(command.bitmap)
                        .setStyle(NotificationCompat.BigTextStyle())

                val notification = builder.build()
                // FLAG_AUTO_CANCEL removes the notification once the user taps it.
                notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

                val notificationManager = NotificationManagerCompat.from(this)
                // A fixed id means each new suggestion replaces the one already shown instead of
                // adding another.
                notificationManager.notify(201, notification)
            }

            command is OpenLoanScreen -> {
                startActivity(Intent(this, LoanActivity::class.java)
                        .putExtra("Params", command.params)
                        .putExtra("SaleCar", command.saleCar)
                        .putExtra("LoanCalculation", command.loanCalculation))
            }

            command is InitiateOnlineBuyingFlow -> {
                startActivity(Intent(this, InitiateOnlineBuyingFlowActivity::class.java)
                        .putExtra("ListingId", command.listingId))
            }

            else -> return false
        }

        // Reached by every branch except else, so any matched command counts as handled even when
        // its action failed or showed a fallback dialog.
        return true
    }

    /**
     * Removes any stored "cookie", stores the access token and provider, then stores profile
     * fields by provider. Each edit block is applied separately. For a null or unknown provider,
     * only the token and provider are written, and profile fields from an earlier login stay in
     * place.
     */
    fun saveUserSession(user: FirebaseUser, provider: String?, accessToken: String?) {
        if (preferences.contains("cookie")) {
            preferences.edit {
                this.remove("cookie")
            }
        }

        preferences.edit {
            this.putString("FIREBASE_ACCESS_TOKEN", accessToken)
        }

        preferences.edit {
            this.putString("user_login_provider", provider)
        }

        when (provider) {
            "facebook" -> {
                preferences.edit {
                    this.putString("user_user_name", user.displayName)
                    this.putString("user_user_email", user.email)
                    var photoUrl = user.photoUrl.toString()
                    this.putString("user_profile_picture", photoUrl)
                }
            }
            "google" -> {
                preferences.edit {
                    this.putString("user_user_name", user.displayName)
                    this.putString("user_user_email", user.email)
                    var photoUrl = user.photoUrl.toString()
                    this.putString("user_profile_picture", photoUrl)
                }
            }
            "email" -> {
                preferences.edit {
                    this.putString("user_user_name", user.displayName)
                    this.putString("user_user_email", user.email)
                }
            }
            "phone" -> {
                preferences.edit {
                    // Phone logins store the phone number under the email key and leave the stored
                    // user name unchanged.
                    this.putString("user_user_email", user.phoneNumber)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every command passes through handleCommand, so subclass overrides apply. Its
        // result is ignored.
        viewModelCommandsSubscription = viewModel.commands
                .subscribe { command -> handleCommand(command) }

        //For status bar color
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_seezr_main)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the view model from delivering commands to a destroyed activity.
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
}
