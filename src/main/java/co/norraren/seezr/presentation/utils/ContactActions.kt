/*
 * Lets the user contact a lease car's seller. showContactOptions fetches the available options and
 * lists them in a dialog. On a pick it launches the matching WhatsApp, SMS, dial or email intent,
 * calls addToSellers, marks the caller's car as contacted and reports the option type and contact
 * value. When there are no options it shows ContactDialogFragment instead, which needs the Context
 * to be an AppCompatActivity.
 */
package co.norraren.seezr.presentation.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import co.norraren.seezr.R
import co.norraren.seezr.contactoptions.CallContactOption
import co.norraren.seezr.contactoptions.EmailContactOption
import co.norraren.seezr.contactoptions.SmsContactOption
import co.norraren.seezr.contactoptions.WhatsAppContactOption
import co.norraren.seezr.domain.interactor.main.GetContactOptions
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar

class ContactActions(private val context: Context) {

    /**
     * Opens the dialer with the number filled in but does not place the call; when no app handles
     * the intent, nothing happens.
     */
    private fun dialPhone(number: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$number")
        if(intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    private fun sendEmail(recipient: String, subject: String, body: String) {
        // SENDTO with a mailto URI limits the chooser to email apps; apply changes selectorIntent
        // itself, so both names refer to one intent.
        val selectorIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", recipient, null))
        val mailIntent = selectorIntent.apply {
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        context.startActivity(Intent.createChooser(mailIntent, context.getString(R.string.email_choice_hint, recipient)))
    }

    private fun sendSms(text: String, number: String) {
        val smsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:$number"))
        smsIntent.putExtra("sms_body", text)
        // As with dialing, a missing SMS app makes this a silent no-op.
        if(smsIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(smsIntent)
        }
    }

    private fun openWhatsApp(text: String, number: String) {
        try {
            val url = "https://api.whatsapp.com/send?phone=$number&text=$text"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            context.startActivity(i)
        } catch (e: java.lang.Exception) {
            AlertDialog.Builder(context)
                    .setTitle(R.string.error_whatsapp_not_installed_title)
                    .setMessage(R.string.error_whatsapp_not_installed_message)
                    .setPositiveButton(R.string.action_ok, null)
                    .show()
        }
    }

    fun showContactOptions(leaseCar: LeaseCar,
                           lastContactedSellerId: String?,
                           addToSellers: () -> Unit,
                           trackContactSellerEvent: (analyticsContactType: String, detail:String) -> Unit,
                           getContactOptions: GetContactOptions) {

        // The copy fills deepLink from lastContactedSellerId only when the car has none; the
        // caller's car is not changed here.
        val contactOptions = getContactOptions(leaseCar.copy(deepLink = leaseCar.deepLink ?: lastContactedSellerId))

        val onContacted: (analyticsContactType: String, detail:String) -> Unit = { method, number ->
            leaseCar.contactedSeller = true
            trackContactSellerEvent(method, number)
        }

        if (contactOptions.isEmpty()) {
            ContactDialogFragment().show((context as AppCompatActivity).supportFragmentManager, ContactDialogFragment::class.java.simpleName)
        } else {
            val options = contactOptions.allOptions
            // Names are taken in option order, so the dialog's which index maps straight back into
            // options.
            val optionNamesRes = options.map { it.actionMessage }.toTypedArray()

            AlertDialog.Builder(context)
                    .setTitle(R.string.title_contact_seller_dealer)
                    .setItems(optionNamesRes) { _, which ->
                        val contactOption = options[which]

                        // There is no else branch: an option of any other type launches nothing
                        // but still runs the steps below.
                        when(contactOption){
                            is WhatsAppContactOption -> openWhatsApp(contactOption.whatsappMessageText, contactOption.sellerContactValue)
                            is SmsContactOption -> sendSms(contactOption.smsText, contactOption.sellerContactValue)
                            is CallContactOption -> dialPhone(contactOption.sellerContactValue)
                            is EmailContactOption -> sendEmail(contactOption.sellerContactValue, contactOption.subject, contactOption.body)
                        }

                        // Runs after the launch attempt, even when no app handled the intent.
                        addToSellers()

                        onContacted(contactOption.type, contactOption.sellerContactValue)
                    }
                    .setNegativeButton(R.string.action_cancel, null)
                    .show()
        }
    }
}
