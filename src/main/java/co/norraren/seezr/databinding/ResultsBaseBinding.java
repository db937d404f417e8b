/*
 * Abstract base for a purchased-cars results binding: it keeps the title, subtitle and loader
 * views as public fields and holds the PurchasedCarsViewModel that a subclass stores through
 * setViewModel.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norraren.seezr.purchases.PurchasedCarsViewModel;
import co.norraren.seezr.presentation.customviews.DotsLoaderView;

public abstract class ResultsBaseBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    public final DotsLoaderView loader;
    protected PurchasedCarsViewModel viewModel;

    protected ResultsBaseBinding(Object component, View view, int count, RecyclerView recyclerView, TextView title, TextView subtitle, DotsLoaderView loader) {
        super(component, view, count);
        this.titleView = title;
        this.subtitleView = subtitle;
        this.loader = loader;
    }

    public abstract void setViewModel(
            PurchasedCarsViewModel model
    );

    /**
     * Returns null until a subclass's setViewModel has stored a model.
     */
    public PurchasedCarsViewModel getViewModel() {
        return viewModel;
    }
}
