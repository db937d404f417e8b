/*
 * Declares the abstract binding for the delivery step of the purchase flow. It exposes eight views
 * as public final fields and keeps a DeliveryStepViewModel in the @Bindable mViewModel.
 * PurchaseStepBindingImpl locates the views, passes them to the protected constructor and
 * implements setViewModel.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PurchaseStepBinding extends ViewDataBinding {
    @NonNull
    public final TextView errorText;
    @NonNull
    public final EditText amountInput;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView unitText;
    @Bindable
    protected co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.delivery.DeliveryStepViewModel mViewModel;

    /**
     * The arguments are positional and must follow this order. PurchaseStepBindingImpl passes 5 as
     * _localFieldCount, one slot for each LiveData it observes.
     */
    protected PurchaseStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull EditText amountInput, @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView errorText, @NonNull TextView hintText, @NonNull TextView labelText,
            @NonNull TextView valueText, @NonNull TextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorText = errorText;
        this.amountInput = amountInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    /**
     * null is accepted. PurchaseStepBindingImpl then binds null or false values and ignores clicks
     * until a model is set.
     */
    public abstract void setViewModel(
        @Nullable co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.delivery.DeliveryStepViewModel viewModel);

}
