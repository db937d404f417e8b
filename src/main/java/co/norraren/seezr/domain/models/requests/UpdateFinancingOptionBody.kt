/*
 * Immutable single-field value holding the financing type as a plain String, so no set of allowed
 * values is enforced here.
 */
package co.norraren.seezr.domain.models.requests

data class UpdateFinancingOptionBody(
    val financingType: String
)
