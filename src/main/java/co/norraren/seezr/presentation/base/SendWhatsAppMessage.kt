/*
 * Command holding a phone number and message text for WhatsApp.
 */
package co.norraren.seezr.presentation.base

data class SendWhatsAppMessage(
  val phoneNumber: String,
  val message: String
) : Command
