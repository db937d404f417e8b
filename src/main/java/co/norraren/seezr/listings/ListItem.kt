package co.norraren.seezr.listings

/**
 * Base of the rows in a car listing list: cars, headers and native ads.
 */
abstract class ListItem {

    abstract fun getStableIdentity(): ListItem

    abstract fun getContentSignature(): Any?
}
