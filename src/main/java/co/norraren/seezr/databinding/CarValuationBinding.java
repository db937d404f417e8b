/*
 * Declares the abstract binding for the car valuation screen. It exposes fourteen views as public
 * final fields and keeps the CarValuationViewModel2 they are bound to. CarValuationBindingImpl
 * finds the views, hands them to the protected constructor and implements setViewModel.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.norraren.seezr.presentation.customviews.CarSpecBox;

public abstract class CarValuationBinding extends ViewDataBinding {
    @NonNull
    public final Button nextButton;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final FrameLayout priceLabel;
    @NonNull
    public final FrameLayout yearLabel;
    @NonNull
    public final FrameLayout modelLabel;
    @NonNull
    public final FrameLayout mileageLabel;
    @NonNull
    public final FrameLayout makeLabel;
    @NonNull
    public final ImageView photoButton;
    @NonNull
    public final CarSpecBox priceBox;
    @NonNull
    public final CarSpecBox mileageBox;
    @NonNull
    public final CarSpecBox yearBox;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout detailsLayout;
    @Bindable
    protected co.norraren.seezr.presentation.carvaluation.CarValuationViewModel2 mViewModel;

    /**
     * _localFieldCount sizes the base class's table of observed objects, and
     * CarValuationBindingImpl passes 9, one slot per LiveData it watches. The arguments are
     * positional, so a subclass must pass each view in exactly this order.
     */
    protected CarValuationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView modelText,
            TextView closeText, @NonNull FrameLayout yearLabel, @NonNull FrameLayout modelLabel,
            @NonNull ImageView photoImage, @NonNull FrameLayout mileageLabel, @NonNull FrameLayout makeLabel,
            @NonNull FrameLayout priceLabel, TextView buyText, @NonNull CarSpecBox mileageBox,
            @NonNull CarSpecBox yearBox, @NonNull LinearLayout detailsLayout, ViewPager2 photoPager,
            RelativeLayout photoView, @NonNull ImageView closeImage, ImageView checkImage,
            @NonNull Button nextButton, @NonNull ImageView photoButton, Button buyButton,
            RelativeLayout closeLayout, @NonNull LinearLayout footerLayout, @NonNull CarSpecBox priceBox,
            RelativeLayout footerView, TextView yearText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.closeImage = closeImage;
        this.photoImage = photoImage;
        this.priceLabel = priceLabel;
        this.yearLabel = yearLabel;
        this.modelLabel = modelLabel;
        this.mileageLabel = mileageLabel;
        this.makeLabel = makeLabel;
        this.photoButton = photoButton;
        this.priceBox = priceBox;
        this.mileageBox = mileageBox;
        this.yearBox = yearBox;
        this.footerLayout = footerLayout;
        this.detailsLayout = detailsLayout;
    }

    /**
     * In CarValuationBindingImpl this stores the model, marks it dirty and schedules a rebind.
     * Passing null is accepted: every value bound on the next pass is then null, and clicks do
     * nothing.
     */
    public abstract void setViewModel(
        @Nullable co.norraren.seezr.presentation.carvaluation.CarValuationViewModel2 viewModel);

}
