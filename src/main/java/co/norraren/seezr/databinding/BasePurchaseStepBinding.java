/*
 * Abstract binding for the purchase confirmation step that exposes only the title view and holds
 * the ConfirmationViewModel set through setPurchaseStep.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.confirmation.ConfirmationViewModel;

public abstract class BasePurchaseStepBinding extends ViewDataBinding {
	@NonNull
	public final TextView titleView;

	/**
	 * PurchaseStepBinding2 reads this when the title is clicked; while it is null, clicks do
	 * nothing.
	 */
	protected ConfirmationViewModel step;

	protected BasePurchaseStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView titleView, ImageView logoView, TextView subtitleView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleView = titleView;
	}

	public abstract void setPurchaseStep(@Nullable ConfirmationViewModel purchaseStep);
}
