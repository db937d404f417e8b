package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.registration.RegistrationViewModel;

/**
 * Base for the registration step binding. Subclasses pass localFieldCount and implement
 * setViewModel, which holds the model in mViewModel.
 */
public abstract class PurchaseStepBinding3 extends ViewDataBinding {

    protected RegistrationViewModel mViewModel;

    public final TextView textView;

    public final ImageView imageView;

    public final TextView textView4;

    public final TextView textView6;

    public final TextView textView8;

    public final TextView textView10;

    public final TextView textView12;

    public final View view;

    public final TextView textView15;

    public final TextView textView17;

    public final TextView textView19;

    public final TextView textView21;

    public final TextView textView23;

    public final TextView textView27;

    public final TextView textView29;

    public final TextView textView31;

    public final View view2;

    public final TextView textView33;

    public final TextView textView35;

    public final TextView textView37;

    public final TextView textView39;

    public final TextView textView41;

    /**
     * Views are matched to parameters by position alone, and most share the type TextView. A
     * subclass that passes two of them swapped still compiles and binds the wrong views. Only
     * views with a matching field are stored; parameters such as textView2, textView3,
     * constraintLayout and space are accepted but not kept.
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
        super(DataBindingComponent, root, localFieldCount);
        this.textView = textView;
        this.imageView = imageView;
        this.textView4 = textView4;
        this.textView6 = textView6;
        this.textView8 = textView8;
        this.textView10 = textView10;
        this.textView12 = textView12;
        this.view = view;
        this.textView15 = textView15;
        this.textView17 = textView17;
        this.textView19 = textView19;
        this.textView21 = textView21;
        this.textView23 = textView23;
        this.textView27 = textView27;
        this.textView29 = textView29;
        this.textView31 = textView31;
        this.view2 = view2;
        this.textView33 = textView33;
        this.textView35 = textView35;
        this.textView37 = textView37;
        this.textView39 = textView39;
        this.textView41 = textView41;
    }

    public abstract void setViewModel(RegistrationViewModel ViewModel);
}
