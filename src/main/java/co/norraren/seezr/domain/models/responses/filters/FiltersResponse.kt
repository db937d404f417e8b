package co.norraren.seezr.domain.models.responses.filters

/**
 * The values offered in each filter category of static/filters/; snake_case names are kept as
 * written.
 */
data class FiltersResponse(
    val body_types: List<String>,
    val conditions: List<String>,
    val regional_specs: List<String>,
    val transmissions: List<String>,
    val colors: List<String>,
    val fuel_types: List<String>
)
