/*
 * Abstract binding for the insurance step that exposes the item list and title view and holds the
 * InsuranceViewModel set through setInsuranceStep.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceViewModel;

public abstract class BaseInsuranceBinding extends ViewDataBinding {
	@NonNull
	public final RecyclerView itemsView;

	@NonNull
	public final TextView titleView;

	/**
	 * InsuranceBinding reads this at click time and calls confirmSelection on it when it is not
	 * null.
	 */
	protected InsuranceViewModel step;

	protected BaseInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
			RecyclerView itemsView, TextView titleView, TextView subtitleView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.itemsView = itemsView;
		this.titleView = titleView;
	}

	public abstract void setInsuranceStep(@Nullable InsuranceViewModel insuranceStep);
}
