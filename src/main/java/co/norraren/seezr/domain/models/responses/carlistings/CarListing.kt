/*
 * Defines the shared contract for a car listing. The type parameter M lets copyWithDeepLink, map
 * and clone return the concrete listing type instead of the interface. Only the favorite,
 * contacted-seller and deep-link properties are mutable; all others are read-only.
 */
package co.norraren.seezr.domain.models.responses.carlistings

interface CarListing<M> {
    var isFavorite: Boolean
    var contactedSeller: Boolean
    var deepLink: String?
    val originLink: String?
    val id: String?
    val make: String?
    val model: String?
    val submodel: String?
    val year: Int?
    val imageUris: List<String>?
    val source: Source?
    val currency: String?
    val mileage: Int?
    val bodyType: String?
    val countryCode: String?
    val makeId: String?
    val modelId: String?
    val submodelId: String?
    val isLeasing: Boolean
    val active: Boolean
    val contactOptions: List<SellerContactOptions>?
    val meta: Meta?
    fun copyWithDeepLink(deepLink: String?): M
    fun map(makeName: String?, modelName: String?, submodelName: String?): M

    fun clone(): M
}
