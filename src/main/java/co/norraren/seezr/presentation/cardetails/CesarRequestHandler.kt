package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.CesarRequest
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Locale

internal class CesarRequestHandler<T>(private val outer: CesarRequestTask) : Consumer<T> {

  override fun accept(t: T) {
    outer.viewModel.accidentLiveData.setValue(
        when ((t as CesarRequest).status?.accident) {
          null -> CarDetailsViewModel.defaultStatusStyle
          true -> StatusStyle(R.string.car_details_status_yes, R.color.orange)
          false -> StatusStyle(R.string.car_details_status_no, R.color.green)
        }
    )

    // A missing available, negotiable or warranty flag falls back to the default style.
    outer.viewModel.availableLiveData.setValue(
        t.status?.available?.let(
            outer.viewModel::statusStyleOf
        ) ?: CarDetailsViewModel.defaultStatusStyle
    )

    outer.viewModel.negotiableLiveData.setValue(
        t.status?.negotiable?.let(
            outer.viewModel::statusStyleOf
        ) ?: CarDetailsViewModel.defaultStatusStyle
    )

    outer.viewModel.warrantyLiveData.setValue(
        t.status?.warranty?.let(
            outer.viewModel::statusStyleOf
        ) ?: CarDetailsViewModel.defaultStatusStyle
    )

    // A null status selects the no-status text, a red colour and the details wording.
    outer.viewModel.textLiveData.setValue(
        when (t.status) {
          null -> outer.viewModel.resourceProviderI.getString(R.string.car_details_no_status)
          else -> outer.viewModel.resourceProviderI.getString(R.string.car_details_yes_status)
        })

    outer.viewModel.colorLiveData.setValue(
        when (t.status) {
          null -> outer.viewModel.resourceProviderI.getColor(R.color.red)
          else -> outer.viewModel.resourceProviderI.getColor(R.color.green)
        }
    )

    outer.viewModel.messageLiveData.setValue(outer.viewModel.resourceProviderI.run {
      formatString(
          R.string.car_details_cesar_message,
          when (t.status) {
            null -> getString(R.string.car_details_cesar_details)
            else -> getString(R.string.car_details_learn_more_caps)
          }
      )
    })

    val endDate = when {
      // With no end date, an empty string is posted instead of the label.
      t.endDate == null -> ""
      else -> {
        // Parsed with the view model's shared format, then shown as day, full month name and year
        // in the device locale.
        val validDate = CarDetailsViewModel.dateFormat.parse(t.endDate)
        val formatDate = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(validDate)
        outer.viewModel.resourceProviderI.formatString(R.string.car_details_inspection_end_date,
            formatDate
        )
      }
    }
    outer.viewModel.endDateLiveData.value = endDate
  }

}
