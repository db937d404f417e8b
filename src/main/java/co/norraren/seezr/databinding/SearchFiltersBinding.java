/*
 * Declares the abstract binding for a search-filter layout. It holds the views that generated code
 * and callers use directly, together with a bindable search-results view model. A subclass
 * supplies setViewModel and the bindings that read mSearchResultsViewModel. The constructor
 * receives every view from the layout but stores only some of them as public fields.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.norraren.seezr.presentation.customviews.DotsLoaderView;
import co.norraren.seezr.presentation.customviews.ListingsNoInternetView;
import co.norraren.seezr.presentation.searchcars.searchresults.SearchResultsViewModel;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

/**
 * Subclasses pass in views already cast to their layout types. Each stored field is final, so it
 * points to the same view for the life of the binding.
 */
public abstract class SearchFiltersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final AutoCompleteTextView searchInput;

  @NonNull
  public final CrystalRangeSeekbar priceSeekBar;

  @NonNull
  public final TextView priceMinLabel;

  @NonNull
  public final TextView priceMaxLabel;

  @NonNull
  public final CrystalRangeSeekbar yearSeekBar;

  @NonNull
  public final TextView resultsCountLabel;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView emptyStateLabel;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final CrystalRangeSeekbar mileageSeekBar;

  @NonNull
  public final TextView applyLabel;

  @Bindable
  protected SearchResultsViewModel mSearchResultsViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observable slots the
   * subclass may register.
   */
  protected SearchFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backgroundContainer, TextView emptyState, ImageView categoryIcon,
      FrameLayout filterContainer, AutoCompleteTextView searchInput,
      CrystalRangeSeekbar priceSeekBar, TextView priceMinLabel,
      ListingsNoInternetView noInternetInfo, TextView priceMaxLabel,
      CrystalRangeSeekbar yearSeekBar, TextView resultsCountLabel,
      CoordinatorLayout coordinatorLayout, TextView emptyStateLabel, ImageButton backBtn,
      DotsLoaderView loader, RelativeLayout bottomContainer, TextView applyBtn,
      CrystalRangeSeekbar mileageSeekBar, TextView applyLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryIcon = categoryIcon;
    this.filterContainer = filterContainer;
    this.searchInput = searchInput;
    this.priceSeekBar = priceSeekBar;
    this.priceMinLabel = priceMinLabel;
    this.priceMaxLabel = priceMaxLabel;
    this.yearSeekBar = yearSeekBar;
    this.resultsCountLabel = resultsCountLabel;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyStateLabel = emptyStateLabel;
    this.bottomContainer = bottomContainer;
    this.mileageSeekBar = mileageSeekBar;
    this.applyLabel = applyLabel;
  }

  /**
   * The implementing subclass decides how a new or null model is stored and when views refresh.
   */
  public abstract void setViewModel(@Nullable SearchResultsViewModel searchResultsViewModel);
}
