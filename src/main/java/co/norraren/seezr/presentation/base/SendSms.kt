/*
 * Command holding a phone number and message text for an SMS.
 */
package co.norraren.seezr.presentation.base

data class SendSms(
  val phoneNumber: String,
  val message: String
) : Command
