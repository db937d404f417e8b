/*
 * Loads the user's orders and turns each one into a purchased car for the list screen. loadOrders
 * asks the purchase flow store for the orders, then fetches the sale car for each order's listing
 * id and attaches the order to it. The growing list is published after every car arrives. Loading
 * and empty flags are exposed as read-only LiveData for the layout.
 */
package co.norraren.seezr.purchases

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.ToastCommand
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.ListLiveData

class PurchasedCarsViewModel(
    baseDependencies: BaseViewModel.Dependencies,
    private val purchaseFlowStore: PurchaseFlowStore
) : BaseViewModel(baseDependencies) {

    private val loadingState = BooleanValue(false)
    val isLoading: LiveData<Boolean> = loadingState

    private val emptyState = BooleanValue(true)
    val isEmpty: LiveData<Boolean> = emptyState

    private val carsState = ListLiveData<SaleCar>()
    val cars: LiveData<List<SaleCar>> = carsState

    fun loadOrders() {
        // All the per-order callbacks share this one list, so cars appear in the order their
        // requests finish, not in the order of the orders.
        val purchasedCars = ArrayList<SaleCar>()
        subscribeSingle(purchaseFlowStore.getOrders(), { orders ->
            loadingState.postValue(false)
            emptyState.postValue(false)
            orders.forEach { order ->
                subscribeSingle(repository.getSaleCar(order.listingId!!), { saleCar ->
                    purchasedCars.add(
                        saleCar.result.copy(order = order)
                    )
                    carsState.value = purchasedCars
                }, {
                    sendCommand(
                        ToastCommand(getString(R.string.error_unexpected))
                    )
                })
            }
        }, {
            loadingState.value = true
            emptyState.value = false
        })
    }

}
