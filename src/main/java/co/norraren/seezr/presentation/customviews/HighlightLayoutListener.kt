package co.norraren.seezr.presentation.customviews

import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Moves the button view over the highlight view after layout has run, then unregisters itself.
 */
class HighlightLayoutListener(private val owner: HighlightOwner) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val integerArray = IntArray(2)
        CesarButtonHighlightView.getHighlightView(owner.view).getLocationOnScreen(integerArray)
        val integerArray1 = IntArray(2)
        owner.view.getLocationOnScreen(integerArray1)
        val cesarButtonView = CesarButtonHighlightView.getButtonView(owner.view)
        val marginLayoutParams = cesarButtonView.layoutParams
                as ViewGroup.MarginLayoutParams
        marginLayoutParams.marginStart = integerArray[0]
        // marginStart takes the highlight's absolute screen x, while the top margin is its
        // vertical offset from owner.view.
        marginLayoutParams.topMargin = integerArray[1] - integerArray1[1]
        CesarButtonHighlightView.getButtonView(owner.view).layoutParams = marginLayoutParams
        // Removing itself stops later layout passes from re-applying the margins.
        owner.view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
