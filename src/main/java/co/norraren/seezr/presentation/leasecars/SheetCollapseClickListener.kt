package co.norraren.seezr.presentation.leasecars

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Collapses the activity's sharing sheet on a tap.
 */
class SheetCollapseClickListener(private val activity: LeaseCarsDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.sharingBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
