/*
 * Command bundling recipient, subject and body, all of them non-null strings.
 */
package co.norraren.seezr.presentation.base

data class SendEmail(
    val recipient: String,
    val subject: String,
    val body: String
) : Command
