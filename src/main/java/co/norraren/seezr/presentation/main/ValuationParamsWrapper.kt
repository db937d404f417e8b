/*
 * Stateless singleton function that wraps valuation parameters, such as those
 * ValuationParamsMapper builds, in the command that opens valuation with them.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.presentation.base.OpenValuationWithParams
import co.norraren.seezr.presentation.carvaluation.ValuationParams

object ValuationParamsWrapper : (ValuationParams) -> OpenValuationWithParams {

    override fun invoke(p1: ValuationParams): OpenValuationWithParams {
        return OpenValuationWithParams(p1)
    }
}
