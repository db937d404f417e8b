/*
 * Two listing conditions; their declaration order sets the listings tab positions.
 */
package co.norraren.seezr.presentation.onlinebuying.listings

enum class ListingCondition(val label: String) {
    NEW("new"),
    USED("used")
}
