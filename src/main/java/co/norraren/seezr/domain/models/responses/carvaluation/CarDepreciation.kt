package co.norraren.seezr.domain.models.responses.carvaluation

/**
 * Aligned lists from v1/predict/depreciation/: depreciation[i] is the value predicted for
 * year[i]. Built with no arguments it holds two empty lists.
 */
data class CarDepreciation(
    val year: List<Int> = emptyList(),
    val depreciation: List<Int> = emptyList()
)
