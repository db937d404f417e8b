/*
 * Passes a non-null result string to the activity's share-listing click handling; a null response
 * does nothing.
 */
package co.norraren.seezr.presentation.leasecars

import co.norraren.seezr.domain.models.responses.ResultResponse

class ResultStringConsumerAlt(private val activity: LeaseCarsDetailsActivity):
    (ResultResponse<String>?) -> Unit {
    override fun invoke(resultResponse: ResultResponse<String>?) {
        if (resultResponse != null) {
            LeaseCarsDetailsActivity.onShareListingClick(activity, resultResponse.result)
        }
    }
}
