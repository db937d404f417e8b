package co.norraren.seezr.presentation.leasecars

import android.view.View

/**
 * Forwards a tap to the activity's sharing sheet.
 */
class SheetExpandClickListener(private val activity: LeaseCarsDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.sharingBottomSheet.state = 4
    }
}
