/*
 * Combines car specs with the reference and source given at construction into valuation
 * parameters. Either of those may be null and is passed on as is.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.domain.models.CarSpecs
import co.norraren.seezr.presentation.carvaluation.ValuationParams
import io.reactivex.functions.Function

class ValuationParamsMapper(private val reference: String?, private val source: String?) :
    Function<CarSpecs, ValuationParams> {

    override fun apply(p1: CarSpecs): ValuationParams {
        return ValuationParams(p1, reference, source)
    }

}
