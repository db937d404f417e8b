/*
 * Copies the bottom sheet's settled state into the view model: expanding sets cesarDialogVisible
 * to true and hiding sets it to false. Other states, such as collapsed or dragging, leave it
 * unchanged.
 */
package co.norraren.seezr.presentation.cardetails

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CarDetailsBottomSheetCallback(private val activity: SaleCarDetailsActivity) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(p0: View, state: Int) {
        when (state) {
            BottomSheetBehavior.STATE_EXPANDED -> activity.viewModel.cesarDialogVisible.value =
                true
            BottomSheetBehavior.STATE_HIDDEN -> activity.viewModel.cesarDialogVisible.value =
                false
        }
    }

    override fun onSlide(p0: View, p1: Float) {
    }

}
