/*
 * Holds the views of a listings layout that callers reach directly, plus a ListingsViewModel slot.
 * A concrete binding such as ListingsBinding looks the views up in the inflated layout and passes
 * them to this constructor, which stores them in public final fields. That binding also implements
 * setListings to store the model and schedule a rebind.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.norraren.seezr.presentation.customviews.BuyOnlineInfoButton;
import co.norraren.seezr.presentation.customviews.ViewPager2DotsIndicator;
import co.norraren.seezr.presentation.onlinebuying.listings.ListingsViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class AbstractListingsBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final BuyOnlineInfoButton infoButton;

  public final ViewPager2 pager;

  public final FrameLayout frameLayout;

  public final ViewPager2DotsIndicator dotsIndicator;

  public final ViewPager2 secondPager;

  public final TabLayout tabLayout;

  public final FrameLayout frameLayout2;

  protected ListingsViewModel listingsViewModel;

  protected AbstractListingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView imageView, BuyOnlineInfoButton infoButton, ViewPager2 pager,
      FrameLayout frameLayout, ViewPager2DotsIndicator dotsIndicator, ViewPager2 secondPager,
      TabLayout tabLayout, ConstraintLayout rootLayout, TextView titley, FrameLayout shadow) {
    // The local field count tells the binding base class how many observable values the subclass
    // will watch; ListingsBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.infoButton = infoButton;
    this.pager = pager;
    this.frameLayout = frameLayout;
    this.dotsIndicator = dotsIndicator;
    this.secondPager = secondPager;
    this.tabLayout = tabLayout;
    // frameLayout2 takes the shadow argument, which ListingsBinding fills from the view with
    // R.id.frameLayout2 (bindings index 5).
    this.frameLayout2 = shadow;
  }

  public abstract void setListings(ListingsViewModel listingsViewModel);
}
