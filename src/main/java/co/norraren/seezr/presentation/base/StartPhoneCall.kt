/*
 * A command that holds the phone number to call, and it is not Parcelable.
 */
package co.norraren.seezr.presentation.base

data class StartPhoneCall(val phoneNumber: String): Command
