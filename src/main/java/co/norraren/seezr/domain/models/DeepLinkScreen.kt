/*
 * Deep link screens, each keyed by its host string.
 */
package co.norraren.seezr.domain.models

enum class DeepLinkScreen(val hostValue: String) {
    HOT_DEALS("hot-deals"),
    FAVORITES("favorites"),
    MY_CARS("my-cars"),
    DEFAULT("default"),
    PROFILE("profile"),
    SEARCH("search"),
    CAR("car"),
    LEASE("lease"),
    LEASING("leasing"),
    VALUATION("valuation"),
    URL("open-url"),
    LISTING("listing"),
    ONLINE_BUYING("buy-car-online");

    companion object {
        /**
         * Maps each of the 13 host strings to its screen; looking up an unknown host gives null.
         */
        val HOSTS_MAP = values().associateBy { it.hostValue }
    }
}
