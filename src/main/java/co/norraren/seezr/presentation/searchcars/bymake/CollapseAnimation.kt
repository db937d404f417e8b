/*
 * Shrinks a view's height from startHeight toward zero as the animation runs, and hides the view
 * with GONE on the final frame.
 */
package co.norraren.seezr.presentation.searchcars.bymake

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class CollapseAnimation(
  private val view: View,
  private val startHeight: Int
) : Animation() {
  override fun applyTransformation(
    interpolatedTime: Float,
    t: Transformation
  ) {
    if (interpolatedTime == 1f) {
      view.visibility = View.GONE
    } else {
      // For startHeight 400 at time 0.25, the height is 400 - 100 = 300.
      view.layoutParams.height = startHeight -
          (startHeight * interpolatedTime).toInt()
      view.requestLayout()
    }
  }

  override fun willChangeBounds(): Boolean = true
}
