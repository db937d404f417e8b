/*
 * Sealed base that gives each contact option a type tag, a value and a label.
 */
package co.norraren.seezr.contactoptions

sealed class ContactOption {
    abstract val type: String
    abstract val sellerContactValue: String
    abstract val actionMessage: String
}
