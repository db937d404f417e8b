/*
 * Command carrying a CarSpecs value; equality and hashCode follow that value.
 */
package co.norraren.seezr.presentation.base

import co.norraren.seezr.domain.models.CarSpecs

data class ReturnSelectedCarSpecs(
    val carSpecs: CarSpecs
) : Command
