/*
 * Collapses the activity's filter bottom sheet on click, and the activity's sheet callback then
 * reloads the listings count.
 */
package co.norraren.seezr.presentation.searchcars.bymake

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class CloseSheetClickListener(private val activity: CreateSearchActivity) : View.OnClickListener {
  override fun onClick(view: View?) {
    activity.filteringBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
  }
}
