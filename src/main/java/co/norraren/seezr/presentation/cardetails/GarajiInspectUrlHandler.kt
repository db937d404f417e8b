/*
 * Takes a ResultResponse whose result must be a String URL and sends it to the view model as an
 * OpenLinkCommand. Other types throw ClassCastException.
 */
package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.domain.models.responses.ResultResponse
import co.norraren.seezr.presentation.base.OpenLinkCommand
import io.reactivex.functions.Consumer

internal class GarajiInspectUrlHandler<T>(private val outer: CarDetailsViewModel): Consumer<T> {

  override fun accept(t: T) {
    outer.command(OpenLinkCommand((t as ResultResponse<*>).result as String))
  }

}
