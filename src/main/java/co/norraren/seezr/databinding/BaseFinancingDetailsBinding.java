/*
 * Abstract binding for the financing-details step that keeps seven of its constructor's views as
 * public fields and holds the FinancingViewModel2 a subclass binds into them.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel2;

public abstract class BaseFinancingDetailsBinding extends ViewDataBinding {
	public final TextView titleView;

	public final View divider;

	public final TextView subtitleView;

	public final RecyclerView itemsView;

	public final TextView totalView;

	public final TextView noteView;

	public final TextView footerView;

	/**
	 * Assigned by setFinancingDetailsStep and read on every binding pass.
	 */
	protected FinancingViewModel2 step;

	protected BaseFinancingDetailsBinding(Object _bindingComponent, @NonNull View _root, int _localFieldCount,
			TextView closeView, TextView detailView, TextView headerView,
			TextView helperView, View dividerView,
			Space labelView, TextView priceView,
			TextView taxView, RecyclerView itemsView,
			TextView subtotalValueView, TextView totalView,
			TextView totalValueView, TextView helperTotalView,
			TextView noteView, TextView noteHelperView,
			TextView footerView) {
		super(_bindingComponent, _root, _localFieldCount);
		// Fields do not take their parameters' names: headerView becomes titleView, dividerView
		// becomes divider and taxView becomes subtitleView. Subclasses must therefore match the
		// arguments by position.
		this.titleView = headerView;
		this.divider = dividerView;
		this.subtitleView = taxView;
		this.itemsView = itemsView;
		this.totalView = totalView;
		this.noteView = noteView;
		this.footerView = footerView;
	}

	public abstract void setFinancingDetailsStep(@Nullable FinancingViewModel2 financingDetailsStep);
}
