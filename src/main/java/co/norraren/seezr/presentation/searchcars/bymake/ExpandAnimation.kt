/*
 * Grows a view's height in proportion to interpolated time, from zero toward startHeight, then
 * switches to WRAP_CONTENT on the final frame so the view fits its content.
 */
package co.norraren.seezr.presentation.searchcars.bymake

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout

class ExpandAnimation(
  private val view: View,
  private val startHeight: Int
) : Animation() {
  override fun applyTransformation(
    interpolatedTime: Float,
    t: Transformation
  ) {
    val height =
      if (interpolatedTime == 1f) FrameLayout.LayoutParams.WRAP_CONTENT else
        (startHeight * interpolatedTime).toInt()
    view.layoutParams.height = height
    view.requestLayout()
  }

  override fun willChangeBounds(): Boolean {
    return true
  }
}
