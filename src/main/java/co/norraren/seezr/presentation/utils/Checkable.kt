package co.norraren.seezr.presentation.utils

/**
 * A single checked-state query; each implementer decides what checked means.
 */
interface Checkable {
    fun isChecked(): Boolean
}
