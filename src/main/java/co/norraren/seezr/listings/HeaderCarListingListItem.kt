/*
 * Header row whose stable identity is a copy of itself and whose content signature is its id.
 */
package co.norraren.seezr.listings

data class HeaderCarListingListItem(val id: String, val text: CharSequence) : ListItem() {

    override fun getStableIdentity(): ListItem = copy()

    override fun getContentSignature(): String = id
}
