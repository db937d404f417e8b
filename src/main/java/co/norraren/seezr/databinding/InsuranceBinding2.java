/*
 * Declares the abstract binding for the insurance form layout: it exposes the container, image
 * view, recycler view and subtitle view as public fields, and holds the InsuranceFormViewModel
 * that subclasses set through setPresenter.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceFormViewModel;

public abstract class InsuranceBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleView;

  protected InsuranceFormViewModel mPresenter;

  /**
   * Takes six views but stores only four as fields, so itemSeparator and titleView cannot be
   * reached through this class.
   */
  protected InsuranceBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView itemSeparator, RecyclerView recyclerView, TextView subtitleView,
      FrameLayout container, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.subtitleView = subtitleView;
  }

  public abstract void setPresenter(@Nullable InsuranceFormViewModel presenter);
}
