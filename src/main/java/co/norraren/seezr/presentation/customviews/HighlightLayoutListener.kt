package co.norraren.seezr.presentation.customviews

import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Moves the button view over the highlight view after layout has run, then unregisters itself.
 */
class HighlightLayoutListener(private val owner: CesarButtonHighlightView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val integerArray = IntArray(2)
        owner.highlightViewLazy.value.getLocationOnScreen(integerArray)
        val integerArray1 = IntArray(2)
        owner.getLocationOnScreen(integerArray1)
        val cesarButtonView = owner.buttonViewLazy.value
        val marginLayoutParams = cesarButtonView.layoutParams
                as ViewGroup.MarginLayoutParams
        marginLayoutParams.marginStart = integerArray[0] - integerArray1[0]
        // marginStart takes the highlight's horizontal offset from owner, and the top margin is its
        // vertical offset from owner.
        marginLayoutParams.topMargin = integerArray[1] - integerArray1[1]
        owner.buttonViewLazy.value.layoutParams = marginLayoutParams
        // Removing itself stops later layout passes from re-applying the margins.
        owner.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
