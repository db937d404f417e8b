/*
 * Returns the reservation text from the online-sales texts, for the reserve button's contact
 * dialog.
 */
package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.domain.models.responses.OnlineSalesContactTexts

internal object ReservationTextSelector : (OnlineSalesContactTexts) -> String {
    override fun invoke(texts: OnlineSalesContactTexts): String = texts.reservation
}
