/*
 * Immutable value holding one insurance form submission, with equality and copy generated by the
 * data class.
 */
package co.norraren.seezr.domain.models.requests

data class InsuranceFormRequestBody(
    val insurance_option_id: Int,
    val driving_license_country_of_issue: String,
    val location: String,
    val ncd_status: String,
    val ncd_document: String
)
