/*
 * Carries two non-null texts, one for reservation and one for a test drive.
 */
package co.norraren.seezr.domain.models.responses

data class OnlineSalesContactTexts(val reservation: String, val testDrive: String)
