/*
 * Gathers app-wide helpers: date and time formatting, version text, domain extraction, locale
 * direction, crash logging, a feedback email and a rating prompt. The rating prompt is a chain of
 * dialogs. Its positive answer offers the store page through RateAppListener and records the ask.
 * Its negative answer offers feedback through FeedbackDialogListener, which calls sendFeedback.
 */
package co.norraren.seezr.presentation.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import co.norraren.seezr.R
import co.norraren.seezr.analytics.AnalyticsTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUtils {

    /**
     * Shared by formatDate: readFormat parses text with day name, day, month, year, time and
     * numeric zone offset, and writeFormat prints only day, short month and year.
     */
    private val readFormat = SimpleDateFormat("EEE, dd MMM yyyy hh:mm:ss Z", Locale.US)
    private val writeFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)

    fun formatTime(dateTime: Date): String {
        // Uses a 24-hour clock in the default locale, so an afternoon time prints as 14:05.
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        return format.format(dateTime)
    }

    fun getAppVersion(context: Context): String{
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return "version ${pInfo.versionName} - (${pInfo.versionCode})"
    }

    fun extractDomain(origin_link: String): String {
        val domainRegex = ".*://(?:www.)?([^/]+)"
        val result = domainRegex.toRegex().find(origin_link)

        return result?.groups?.get(1)?.value ?: ""
    }

    fun isRtl(): Boolean {
        // Follows the default locale, not the layout direction of any view.
        val layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
        return layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    fun logError(error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    fun sendFeedback(context: Context ) {
        val sharedPrefs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        // The user name is read from the "PREFS" file and is empty when absent.
        val emailTitle = "Feedback from ${sharedPrefs.getString("user_user_name", "")} on app version ${getAppVersion(context)}"
        val emailIntent = Intent(Intent.ACTION_VIEW)
        val data = Uri.parse("mailto:feedback@mail.example?&subject=$emailTitle")
        emailIntent.data = data
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.title_send_feedback)))
    }

    fun formatDate(date: String): String =
    try {
        // Text in readFormat's pattern is reprinted as day, short month and year. Any other text
        // falls through to Joda's ISO parser, whose date, taken in the parsed zone, is printed the
        // same way. If both parsers reject the text, Joda's exception propagates to the caller.
        writeFormat.format(readFormat.parse(date))
    } catch (e: ParseException){
        // fall back to ISO date-time parsing
        org.joda.time.format.ISODateTimeFormat.dateTimeParser().parseDateTime(date).let { dateTime ->
            org.joda.time.format.DateTimeFormat.forPattern("dd MMM yyyy").print(org.joda.time.LocalDate(dateTime.millis, dateTime.chronology))
        }
    }

    fun showRateDialog(context: Context, seezTracker: AnalyticsTracker, source: AnalyticsTracker.ReviewTrigger){
        AlertDialog.Builder(context)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.enjoy_button_text, RateDialogPositiveListener(context, seezTracker, source))
                .setNegativeButton(R.string.not_enjoy_button_text, RateDialogNegativeListener(context))
                .show()
    }

    private class RateDialogPositiveListener internal constructor(private val context: Context,
                                                                  private val seezTracker: AnalyticsTracker,
                                                                  private val source: AnalyticsTracker.ReviewTrigger) : DialogInterface.OnClickListener {
        /**
         * Chosen on "enjoy": offers the store page through RateAppListener, then reports the ask
         * with its trigger source.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            AlertDialog.Builder(context)
                    .setMessage(R.string.rate_dialog_happy_message)
                    .setPositiveButton(context.getString(R.string.happy_go_to_playstore), RateAppListener(context))
                    .setNegativeButton(context.getString(R.string.happy_not_now), null)
                    .show()
            seezTracker.trackAppReviewAsked(source)
        }
    }

    private class RateDialogNegativeListener internal constructor(private val context: Context) : DialogInterface.OnClickListener {
        /**
         * Chosen on "not enjoy": offers feedback through FeedbackDialogListener; nothing is
         * tracked on this path.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            AlertDialog.Builder(context)
                    .setMessage(R.string.rate_dialog_sad_message)
                    .setPositiveButton(context.getString(R.string.sad_feedback), FeedbackDialogListener(context))
                    .setNegativeButton(context.getString(R.string.sad_no), null)
                    .show()
        }
    }
}
