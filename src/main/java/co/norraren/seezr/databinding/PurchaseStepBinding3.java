/*
 * Holds public references to 22 views of a layout and a RegistrationViewModel for a concrete
 * subclass. The subclass supplies the views by position and implements setViewModel. Nothing here
 * reads the view model or touches the views after storing them, so observation and rebinding
 * happen in the subclass and ViewDataBinding.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.registration.RegistrationViewModel;

public abstract class PurchaseStepBinding3 extends ViewDataBinding {

    /**
     * Holds whatever model a subclass's setViewModel stores; null until one is set.
     */
    protected RegistrationViewModel mViewModel;

    public final TextView applyButton;

    public final ImageView iconImage;

    public final TextView priceSellingText;

    public final TextView exteriorColorText;

    public final TextView addressText;

    public final TextView deliveryTimeText;

    public final TextView priceDescriptionText;

    public final View view;

    public final TextView monthlyPriceText;

    public final TextView insuranceText;

    public final TextView makeText;

    public final TextView mileageText;

    public final TextView modelText;

    public final TextView registrationStatusText;

    public final TextView priceSubtotalText;

    public final TextView depositText;

    public final View view2;

    public final TextView variantText;

    public final TextView totalText;

    public final TextView monthlyEstimatedText;

    public final TextView taxText;

    public final TextView tvCarYear;

    /**
     * Arguments are matched by position, not by name. The fields take textView, imageView, view,
     * view2 and the TextViews numbered 4, 6, 8, 10, 12, 15, 17, 19, 21, 23, 27, 29, 31, 33, 35,
     * 37, 39 and 41. Because nearly every argument is a TextView, a caller that shifts one still
     * compiles but fills each later field with the wrong view.
     */
    protected PurchaseStepBinding3(Object DataBindingComponent, View root, int localFieldCount
            , TextView textView, TextView textView2
            , ImageView imageView, TextView textView3
            , TextView textView4, TextView textView5
            , TextView textView6, TextView textView7
            , TextView textView8, ConstraintLayout constraintLayout
            , TextView textView9, TextView textView10
            , TextView textView11, TextView textView12
            , View view, Space space
            , TextView textView13, TextView textView14
            , TextView textView15, TextView textView16
            , TextView textView17, TextView textView18
            , TextView textView19, TextView textView20
            , TextView textView21, TextView textView22
            , TextView textView23, TextView textView24
            , TextView textView25, TextView textView26
            , TextView textView27, TextView textView28
            , TextView textView29, TextView textView30
            , TextView textView31, View view2
            , TextView textView32, TextView textView33
            , ConstraintLayout constraintLayout2, TextView textView34
            , TextView textView35, TextView textView36
            , TextView textView37, TextView textView38
            , TextView textView39, TextView textView40
            , TextView textView41
    ) {
        // localFieldCount is how many observable slots ViewDataBinding reserves for the subclass.
        super(DataBindingComponent, root, localFieldCount);
        this.applyButton = textView;
        this.iconImage = imageView;
        this.priceSellingText = textView4;
        this.exteriorColorText = textView6;
        this.addressText = textView8;
        this.deliveryTimeText = textView10;
        this.priceDescriptionText = textView12;
        this.view = view;
        this.monthlyPriceText = textView15;
        this.insuranceText = textView17;
        this.makeText = textView19;
        this.mileageText = textView21;
        this.modelText = textView23;
        this.registrationStatusText = textView27;
        this.priceSubtotalText = textView29;
        this.depositText = textView31;
        this.view2 = view2;
        this.variantText = textView33;
        this.totalText = textView35;
        this.monthlyEstimatedText = textView37;
        this.taxText = textView39;
        this.tvCarYear = textView41;
    }

    /**
     * Declared on the base so code holding only this type can attach a RegistrationViewModel.
     */
    public abstract void setViewModel(RegistrationViewModel ViewModel);
}
