/*
 * Maps an observed visibility flag onto a bottom sheet: true expands it, while false or null hides
 * it.
 */
package co.norraren.seezr.presentation.cardetails

import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateObserver(private val behavior: BottomSheetBehavior<*>) :
    Observer<Boolean?> {

    override fun onChanged(visible: Boolean?) {
        behavior.state =
            if (visible == true) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
    }

}
