/*
 * Declares the abstract binding for the entry screen: it exposes the action button and the
 * container view as public fields, and holds a protected presenter that subclasses set through
 * setPresenter.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import co.norraren.seezr.presentation.entry.EntryPresenter;

public abstract class ActivityEntryBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final View container;

  protected EntryPresenter mPresenter;

  /**
   * Of the six views passed in, only actionButton and container are stored as fields, and the
   * local field count goes straight to the base binding.
   */
  protected ActivityEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 carouselView, ImageView logo, View container, Button actionButton,
      TabLayout indicator, RelativeLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
  }

  public abstract void setPresenter(@Nullable EntryPresenter presenter);
}
