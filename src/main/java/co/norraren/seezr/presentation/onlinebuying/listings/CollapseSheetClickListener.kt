package co.norraren.seezr.presentation.onlinebuying.listings

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Click handler that collapses the sharing sheet, whichever view was clicked.
 */
internal class CollapseSheetClickListener(private val activity: OnlineBuyingDetailsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.sharingBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
