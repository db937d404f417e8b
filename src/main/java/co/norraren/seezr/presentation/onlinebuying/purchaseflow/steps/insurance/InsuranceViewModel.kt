/*
 * Holds the insurance step's state. It turns the current order's insurance options into list rows,
 * keeps the index the user confirmed, and on confirmation hands an updated order to the next
 * screen. The fragment calls setSelectedIndex after the details screen returns, and
 * confirmSelection reads that value.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.ShowRequestFailedDialog
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.OpenInsuranceFormScreen
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.StepViewModel
import co.norraren.seezr.presentation.utils.ListLiveData

class InsuranceViewModel(baseDependencies: BaseViewModel.Dependencies) :
  StepViewModel(baseDependencies) {

  private val optionsSubject = ListLiveData<BenefitsListItem>()
  val options: LiveData<List<BenefitsListItem>> = optionsSubject

  // -1 while no option has been picked
  private var selectedIndex = -1

  override fun onOrderChanged(order: Order) {
    // A fresh list is built on each order change; a missing insurance or options list yields an
    // empty list rather than keeping the old rows.
    optionsSubject.value = ArrayList<BenefitsListItem>().apply {
      order.insurance?.options?.let {
        it.forEach { insuranceOption ->
          add(
            BenefitsListItem(
              insuranceOption.name,
              insuranceOption.description,
              insuranceOption.priceTax,
              insuranceOption.priceSubtotal,
              insuranceOption.priceTotal
            )
          )
        }
      }
    }
  }

  fun setSelectedIndex(optionIndex: Int) {
    selectedIndex = optionIndex
  }

  fun confirmSelection() {
    // Runs inside performThrottledAction. With no pick, it shows the pick_insurance_first message.
    // Otherwise it sends a copy of the order carrying the chosen index, and sends nothing when
    // order is null.
    performThrottledAction {
      if (selectedIndex == -1)
        sendCommand(ShowRequestFailedDialog(resourceProvider.getString(R.string.pick_insurance_first)))
      else
        order?.let { sendCommand(OpenInsuranceFormScreen(it.copy(insuranceOptionChosen = selectedIndex))) }
    }
  }
}
