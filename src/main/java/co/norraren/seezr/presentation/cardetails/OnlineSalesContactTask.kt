/*
 * Invoking it starts the online sales contact texts request and returns the Disposable. The fetch
 * runs on the io scheduler and the handlers run on the ui scheduler. Success goes to
 * SalesContactTextHandler, failure goes to SalesContactErrorHandler, and HideLoadingRunnable runs
 * after either outcome.
 */
package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.domain.models.responses.OnlineSalesContactTexts
import io.reactivex.disposables.Disposable

internal class OnlineSalesContactTask(
  val viewModel: CarDetailsViewModel,
  val textFormatter: (OnlineSalesContactTexts) -> String,
  val title: String
) : () -> Disposable {

  override fun invoke(): Disposable = viewModel.repository
      .getOnlineSaleContactTexts()
      .subscribeOn(viewModel.ioScheduler)
      .observeOn(viewModel.uiScheduler)
      .doFinally(HideLoadingRunnable(this))
      .subscribe(
          SalesContactTextHandler(this),
          SalesContactErrorHandler(this)
      )
}
