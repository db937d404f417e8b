/*
 * Consumes a CesarRequest result for the car details view model. It marks a report as present,
 * maps four status flags to report row states, and fills the report note with a formatted end
 * date. Each flag passes through mapReserveState, and a null status or flag falls back to the
 * shared reportItemState. Any item that is not a CesarRequest fails the cast with
 * ClassCastException.
 */
package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.CesarRequest
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Locale

internal class CesarRequestHandler<T>(private val outer: CarDetailsViewModel) : Consumer<T> {

  override fun accept(t: T) {
    outer.hasCesarReportMutable.value = true
    // Accident-free counts as the good state; a missing flag keeps the row pending.
    outer.firstReportStateMutable.setValue(
        (t as CesarRequest).status?.accident?.not()?.let(outer::mapReserveState)
            ?: CarDetailsViewModel.reportItemState
    )

    outer.secondReportStateMutable.setValue(
        t.status?.available?.let(
            outer::mapReserveState
        ) ?: CarDetailsViewModel.reportItemState
    )

    outer.thirdReportStateMutable.setValue(
        t.status?.negotiable?.let(
            outer::mapReserveState
        ) ?: CarDetailsViewModel.reportItemState
    )

    outer.fourthReportStateMutable.setValue(
        t.status?.warranty?.let(
            outer::mapReserveState
        ) ?: CarDetailsViewModel.reportItemState
    )

    // With no end date the note is empty. Otherwise the date is parsed with the view model's
    // shared dateFormat, reformatted as day, full month name and year in the device locale, and
    // inserted into the inspection end-date string.
    val endDate = when {
      t.endDate == null -> ""
      else -> {
        // parse throws ParseException when the text does not match dateFormat.
        val validDate = CarDetailsViewModel.dateFormat.parse(t.endDate)
        val formatDate = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(validDate)
        outer.formatStringRes(R.string.car_details_inspection_end_date,
            formatDate
        )
      }
    }
    outer.reportNoteMutable.value = endDate
  }

}
