/*
 * Declares the abstract binding for the purchase flow layout: it exposes the subtitle and title
 * text views and holds the UaePassPurchaseViewModel that subclasses set through setPresenter.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.UaePassPurchaseViewModel;

public abstract class PurchaseFlowBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  protected UaePassPurchaseViewModel mPresenter;

  /**
   * Both views are stored as given, and the local field count goes straight to the base binding.
   */
  protected PurchaseFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setPresenter(@Nullable UaePassPurchaseViewModel presenter);
}
