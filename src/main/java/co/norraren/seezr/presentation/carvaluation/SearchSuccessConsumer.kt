/*
 * Forwards each ResultResponse this consumer receives to analysisSource on the holder's view
 * model, through postValue.
 */
package co.norraren.seezr.presentation.carvaluation

import co.norraren.seezr.domain.models.responses.ResultResponse
import io.reactivex.functions.Consumer

internal class SearchSuccessConsumer(private val holder: SearchAction) : Consumer<ResultResponse> {

    override fun accept(result: ResultResponse) {
        holder.viewModel.analysisSource.postValue(result)
    }
}
