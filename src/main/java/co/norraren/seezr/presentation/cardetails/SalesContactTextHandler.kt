/*
 * Builds and sends the seller message once the contact texts arrive. The first option that
 * getContactOptions returns for the current car supplies the phone number, which is empty when no
 * option exists. In the formatted text, each {link} placeholder is replaced by the car's source
 * link. The message then goes out as a WhatsApp or SMS command.
 */
package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.domain.models.responses.OnlineSalesContactTexts
import co.norraren.seezr.presentation.base.SendSms
import co.norraren.seezr.presentation.base.SendWhatsAppMessage
import io.reactivex.functions.Consumer

internal class SalesContactTextHandler<T>(private val outer: OnlineSalesContactTask) : Consumer<T> {

  override fun accept(texts: T) {
    val onlineContactOption = outer.viewModel.getContactOptions.invoke(
        outer.viewModel.saleCar
    ).allOptions.firstOrNull()

    val sellerContact = onlineContactOption?.sellerContactValue ?: ""

    // replace swaps every occurrence. A null source or link inserts an empty string, so "See
    // {link}" becomes "See ".
    val smsMessage = outer.textFormatter.invoke(texts as OnlineSalesContactTexts)
        .replace(
            oldValue = "{link}",
            newValue = outer.viewModel.saleCar.source?.origin_link ?: ""
        )

    with(outer.viewModel) {
      // WhatsApp is used when installed, otherwise the message goes out as SMS
      when {
        isWhatsappInstalled.invoke() -> {
          command(
              command = SendWhatsAppMessage(
                  phoneNumber = sellerContact,
                  message = smsMessage
              )
          )
        }
        else -> {
          command(
              command = SendSms(
                  phoneNumber = sellerContact,
                  message = smsMessage
              )
          )
        }
      }
    }
  }
}
