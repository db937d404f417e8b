/*
 * Forwards a non-null result string to the activity's deep-link handling; a null response is
 * ignored.
 */
package co.norraren.seezr.presentation.leasecars

import co.norraren.seezr.domain.models.responses.ResultResponse

class ResultStringConsumer(private val activity: LeaseCarsDetailsActivity) :
    (ResultResponse<String>?) -> Unit {
    override fun invoke(resultResponse: ResultResponse<String>?) {
        if (resultResponse != null) {
            LeaseCarsDetailsActivity.handleDeepLink(activity, resultResponse.result)
        }
    }
}
