/*
 * Window-insets listener for SingleViewPager. The pager first applies the insets itself, then the
 * same insets are offered to every child. It reports back the smallest system-window inset left on
 * each side, so a side counts as consumed when any child consumes it.
 */
package co.norraren.seezr.presentation.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

class PagerInsetsListener implements OnApplyWindowInsetsListener {
  final SingleViewPager pager;

  /**
   * Reused on every call to hold the running minimum for each side, which avoids an allocation per
   * insets pass.
   */
  private final Rect tempRect;

  PagerInsetsListener(SingleViewPager pager) {
    this.pager = pager;
    this.tempRect = new Rect();
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat originalInsets) {

    // The pager's own default inset handling runs first. If it consumes the insets, no child
    // receives them.
    WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(v, originalInsets);
    if (applied.isConsumed()) {
      return applied;
    }

    final Rect res = tempRect;
    res.left = applied.getSystemWindowInsetLeft();
    res.top = applied.getSystemWindowInsetTop();
    res.right = applied.getSystemWindowInsetRight();
    res.bottom = applied.getSystemWindowInsetBottom();

    // Pass the insets to every child and keep the smallest remaining values.
    for (int i = 0, count = pager.getChildCount(); i < count; i++) {
      // Every child gets the same unreduced insets, not what earlier siblings left over, so
      // siblings do not affect one another.
      WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), applied);
      // For example, a top inset of 48 with children returning 48 and 0 ends as 0. With no
      // children, the rect keeps the applied values and the insets pass through unchanged.
      res.left = Math.min(childInsets.getSystemWindowInsetLeft(), res.left);
      res.top = Math.min(childInsets.getSystemWindowInsetTop(), res.top);
      res.right = Math.min(childInsets.getSystemWindowInsetRight(), res.right);
      res.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), res.bottom);
    }

    return applied.replaceSystemWindowInsets(res.left, res.top, res.right, res.bottom);
  }

}
