package co.norraren.seezr.domain.models.responses.onlinebuying

/**
 * The UAE PASS profile of a registered user. user_type keeps its snake_case name; the others are
 * camelCase and map to fullname_en, nationality_ar and so on.
 */
data class RegisterUaePassUserResponse(
    val user_type: String,
    val fullnameEn: String,
    val fullnameAr: String,
    val gender: String,
    val nationalityEn: String,
    val nationalityAr: String,
    val idn: String,
    val email: String,
    val mobile: String
)
