/*
 * Takes the result of the listings count, converts its string with toIntValue, stores the number
 * on the activity and shows it. A null result is ignored.
 */
package co.norraren.seezr.presentation.carspecs

import ae.belvatro.libraryuaepass.network.toIntValue
import co.norraren.seezr.domain.models.responses.ResultResponse

internal class ResultCallback(private val activity: CarSpecsActivity):
	(ResultResponse<String>?) -> Unit {
	override fun invoke(result: ResultResponse<String>?) {
		result?.let {
			activity.listingsCount = it.result.toIntValue()
			activity.showListingsCount()
		}
	}
}
