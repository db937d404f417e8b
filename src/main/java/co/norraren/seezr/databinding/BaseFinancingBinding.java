/*
 * Abstract binding for the financing step that exposes five text views and holds the
 * FinancingViewModel a subclass binds into them.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel;

public abstract class BaseFinancingBinding extends ViewDataBinding {
	public final TextView rateView;

	public final TextView titleView;

	public final TextView actionView;

	public final TextView valueView;

	public final TextView descriptionView;

	/**
	 * Assigned through setFinancingStep; null means no model is bound.
	 */
	protected FinancingViewModel step;

	protected BaseFinancingBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView backView, TextView rateView, TextView badgeView,
			TextView titleView, TextView paymentView,
			TextView actionView, TextView periodView,
			TextView valueView, ConstraintLayout detailsLayout,
			TextView totalView, TextView detailsView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rateView = rateView;
		this.titleView = titleView;
		this.actionView = actionView;
		this.valueView = valueView;
		// The detailsView argument is exposed as descriptionView; FinancingBinding passes its slot
		// 3 here and writes the tax text into it.
		this.descriptionView = detailsView;
	}

	public abstract void setFinancingStep(@Nullable FinancingViewModel financingStep);
}
