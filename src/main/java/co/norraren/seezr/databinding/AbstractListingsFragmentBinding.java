/*
 * Declares the views a listing detail page exposes and the ListingDetailViewModel slot that an
 * implementation of setListingsPageViewModel fills. The constructor receives the layout's views
 * and stores the ones below in public final fields, several under names that differ from their
 * parameter names. Callers should therefore read these fields rather than assume a field matches a
 * layout name.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import co.norraren.seezr.presentation.onlinebuying.listings.ListingDetailViewModel;

public abstract class AbstractListingsFragmentBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final CoordinatorLayout coordinator;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView priceView;

  public final TextView totalView;

  public final TextView dateView;

  public final ImageView iconView;

  public final ImageView arrowView;

  public final FrameLayout footer;

  public final Button primaryButton;

  public final ImageView bag;

  public final TextView description;

  public final TextView totalValue;

  public final Button secondaryButton;

  public final ImageView closeView;

  /**
   * Protected so an implementation of setListingsPageViewModel can store the model here and read
   * it when binding; the field name does not match the ListingDetailViewModel type it holds.
   */
  protected ListingDetailViewModel listingsPageViewModel;

  protected AbstractListingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, LinearLayout linearLayout,
      RecyclerView recyclerView, CoordinatorLayout coordinatorLayout, RelativeLayout rootView,
      ViewPager2 viewPager, TextView titleView, TextView subtitleView, TextView markupText,
      TextView textView4, TextView textView5, ImageView icon, ConstraintLayout topLayout,
      LinearLayout range, ConstraintLayout rangeLayout, LinearLayout linearLayout2,
      ImageView arrowView, TextView textView6, FrameLayout scroll, Button take, ImageView bag,
      TextView textView7, TextView takePrice, TextView totalValue, Button save,
      ImageView imageView8, ImageView closeView, RelativeLayout relativeLayout,
      TextView textView9, ImageView imageView6, TextView terms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.coordinator = coordinatorLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    // priceView, totalView and dateView take the markupText, textView4 and textView5 arguments, in
    // that order.
    this.priceView = markupText;
    this.totalView = textView4;
    this.dateView = textView5;
    this.iconView = icon;
    this.arrowView = arrowView;
    // footer takes the scroll argument, a FrameLayout.
    this.footer = scroll;
    // primaryButton is the take button; further down, description holds the takePrice text view
    // and secondaryButton the save button.
    this.primaryButton = take;
    this.bag = bag;
    this.description = takePrice;
    this.totalValue = totalValue;
    this.secondaryButton = save;
    this.closeView = closeView;
  }

  public abstract void setListingsPageViewModel(ListingDetailViewModel listingsPageViewModel);
}
