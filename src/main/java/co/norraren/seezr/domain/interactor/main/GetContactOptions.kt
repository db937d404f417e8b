/*
 * Turns a car listing's raw contact entries into grouped call, SMS, WhatsApp and email options,
 * with localized button labels and prefilled message text. invoke makes two passes over the
 * listing's contact options. The first pass honours explicit visible_options on phone entries. The
 * second fills any still-empty phone groups from entries without visible_options and collects
 * every email entry. The result is keyed by the listing id.
 */
package co.norraren.seezr.domain.interactor.main

import co.norraren.seezr.R
import co.norraren.seezr.contactoptions.CallContactOption
import co.norraren.seezr.contactoptions.ContactOptions
import co.norraren.seezr.contactoptions.EmailContactOption
import co.norraren.seezr.contactoptions.SmsContactOption
import co.norraren.seezr.contactoptions.WhatsAppContactOption
import co.norraren.seezr.domain.models.responses.carlistings.CarListing
import co.norraren.seezr.presentation.utils.ResourceProvider

class GetContactOptions(
    private val resourcesProvider: ResourceProvider
) {

    private fun asCallContactOption(value: String): CallContactOption {
        return CallContactOption(value, resourcesProvider.formatString(R.string.contact_option_call_button, value))
    }

    private fun asEmailContactOption(emailSubject: String, emailText: String, value: String): EmailContactOption {
        return EmailContactOption(value, resourcesProvider.formatString(R.string.contact_option_email_button, value), emailSubject, emailText)
    }

    private fun asSmsContactOption(smsText: String, value: String): SmsContactOption {
        return SmsContactOption(value, resourcesProvider.formatString(R.string.contact_option_sms_button, value), smsText)
    }

    private fun asWhatsappContactOption(whatsappMessageText: String, value: String): WhatsAppContactOption {
        return WhatsAppContactOption(value, resourcesProvider.formatString(R.string.contact_option_whatsapp_button, value), whatsappMessageText)
    }

    /**
     * Lease cars always get the lease message with the link. Otherwise the link is matched by
     * substring, and a link containing both names gets the dubicars text because that name is
     * checked first.
     */
    private fun getContactTextMessageForOriginLink(isLeaseCar: Boolean, originLink: String): String {
        return if (isLeaseCar) {
            resourcesProvider.formatString(R.string.contact_us_seez_car_sms_text, originLink)
        } else {
            when {
                originLink.contains("dubicars") -> {
                    resourcesProvider.getString(R.string.contact_us_dubicars_car_sms_text)
                }
                originLink.contains("dubizzle") -> {
                    resourcesProvider.getString(R.string.contact_us_dubizzle_car_sms_text)
                }
                else -> {
                    resourcesProvider.formatString(R.string.contact_us_default_car_sms_text, originLink)
                }
            }
        }
    }

    operator fun invoke(saleCar: CarListing<*>): ContactOptions {
        // For multiple items contact options
        val whatsAppContactOptions = mutableListOf<WhatsAppContactOption>()
        val callContactOptions = mutableListOf<CallContactOption>()
        val smsContactOptions = mutableListOf<SmsContactOption>()
        val emailContactOptions = mutableListOf<EmailContactOption>()

        // This falls back from the source origin link to the deep link, and then to make and
        // model, giving text such as "Audi A4" when both links are null.
        val originLink = saleCar.source?.origin_link ?: saleCar.deepLink ?: "${saleCar.make} ${saleCar.model}"

        // Only contact via contact options from response if visible options are specified. SMS option depends on isCellPhone.
        saleCar.contactOptions?.forEach {
            // A phone entry with visible_options produces only the channels it lists. SMS also
            // requires meta to mark the number as a cellphone, while WhatsApp does not.
            if (it.contact_type == "phone" && it.visible_options != null) {
                if (it.visible_options!!.contains("call")) {
                    callContactOptions.add(asCallContactOption(it.value))
                }

                if (it.visible_options!!.contains("sms") && it.meta?.is_cellphone == true) {
                    smsContactOptions.add(asSmsContactOption(getContactTextMessageForOriginLink(saleCar.isLeasing,
                            originLink), it.value))
                }

                if (it.visible_options!!.contains("whatsapp")) {
                    whatsAppContactOptions.add(asWhatsappContactOption(getContactTextMessageForOriginLink(saleCar.isLeasing,
                            originLink), it.value))
                }
            }
        }

        // add default values as contact options.
        val smsText = getContactTextMessageForOriginLink(saleCar.isLeasing, originLink)
        // In the second pass, a phone entry without visible_options adds at most one option per
        // channel, and only if the first pass left that channel empty, so one explicit entry
        // suppresses all defaults for its channel. Default SMS and WhatsApp options both need
        // is_cellphone == true.
        saleCar.contactOptions?.forEach {

            if (it.contact_type == "phone" && it.visible_options == null) {
                if (callContactOptions.isEmpty()) {
                    callContactOptions.add(asCallContactOption(it.value))
                }

                if (smsContactOptions.isEmpty() && it.meta?.is_cellphone == true) {
                    smsContactOptions.add(asSmsContactOption(smsText, it.value))
                }

                if (whatsAppContactOptions.isEmpty() && it.meta?.is_cellphone == true) {
                    whatsAppContactOptions.add(asWhatsappContactOption(smsText, it.value))
                }
            } else if (it.contact_type == "email") {
                emailContactOptions.add(asEmailContactOption(resourcesProvider.formatString(R.string.contact_options_email_default_subject, saleCar.make
                        ?: "", saleCar.model ?: ""),
                        smsText, it.value))
            }
        }

        // This throws if the listing has no id.
        return ContactOptions(saleCar.id!!, smsContactOptions, callContactOptions, whatsAppContactOptions, emailContactOptions)
    }
}
