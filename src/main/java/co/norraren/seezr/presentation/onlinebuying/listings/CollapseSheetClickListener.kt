package co.norraren.seezr.presentation.onlinebuying.listings

import android.view.View

/**
 * Click handler that passes 4 to the sharing sheet's T, whichever view was clicked.
 */
internal class CollapseSheetClickListener(private val activity: OnlineBuyingDetailsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.sharingBottomSheet.state = 4
    }
}
