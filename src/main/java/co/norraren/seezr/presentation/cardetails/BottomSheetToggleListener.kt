/*
 * On any click, collapses the activity's sharing bottom sheet to its peek state, whatever state it
 * was in.
 */
package co.norraren.seezr.presentation.cardetails

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetToggleListener(private val activity: SaleCarDetailsActivity) :
    View.OnClickListener {

    override fun onClick(p0: View?) {
        activity.sharingBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }

}
