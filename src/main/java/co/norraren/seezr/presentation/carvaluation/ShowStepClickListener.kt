/*
 * Collapses the fragment's sharing bottom sheet on every click, whatever state the sheet was in.
 */
package co.norraren.seezr.presentation.carvaluation

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ShowStepClickListener(private val fragment: CarValuationFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.sharingBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
