/*
 * Once the owner has been laid out, moves the owner's button so its top-left corner sits where the
 * highlight view is on screen, then unregisters itself so that it runs only once.
 */
package co.norraren.seezr.presentation.customviews

import android.view.ViewGroup
import android.view.ViewTreeObserver

class HighlightLayoutListener(private val owner: CesarButtonHighlightView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val highlightLocation = IntArray(2)
        owner.highlightViewLazy.value.getLocationOnScreen(highlightLocation)
        val ownerLocation = IntArray(2)
        owner.getLocationOnScreen(ownerLocation)
        val cesarButtonView = owner.buttonViewLazy.value
        // The button's layout params must be MarginLayoutParams, or this cast throws. With the
        // highlight at (120, 300) and the owner at (20, 100) on screen, the margins become start
        // 100 and top 200.
        val marginLayoutParams = cesarButtonView.layoutParams
                as ViewGroup.MarginLayoutParams
        marginLayoutParams.marginStart = highlightLocation[0] - ownerLocation[0]
        // marginStart takes the highlight's horizontal offset from owner, and the top margin is its
        // vertical offset from owner.
        marginLayoutParams.topMargin = highlightLocation[1] - ownerLocation[1]
        owner.buttonViewLazy.value.layoutParams = marginLayoutParams
        // Assigning the params requests a new layout, and removing the listener here keeps that
        // layout from running this code again.
        owner.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
