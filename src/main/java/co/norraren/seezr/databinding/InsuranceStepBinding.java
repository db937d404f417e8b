/*
 * Declares the abstract binding for an insurance option details layout: it exposes only its
 * container and image view, and holds the InsuranceOptionDetailsViewModel that subclasses set
 * through setPresenter.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceOptionDetailsViewModel;

public abstract class InsuranceStepBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageView;

  protected InsuranceOptionDetailsViewModel mPresenter;

  /**
   * itemSeparator, subtitleView and titleView are accepted but not stored, so subclasses can reach
   * only the two stored views through this class.
   */
  protected InsuranceStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView itemSeparator, TextView subtitleView, FrameLayout container,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
  }

  public abstract void setPresenter(@Nullable InsuranceOptionDetailsViewModel presenter);
}
