/*
 * Declares the abstract data binding base for the loan form layout. It exposes a fixed subset of
 * the layout's views as public final fields and holds the view model in a protected field. A
 * generated subclass implements setViewModel and performs the binding. Each field takes its view
 * from the constructor by position, so a field's name often differs from the parameter that fills
 * it.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import co.norraren.seezr.presentation.loan.LoanViewModel;

public abstract class LoanFormBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TextView subtitleText;

    public final SwitchCompat switchView;

    public final TextView captionText;

    /**
     * This is a plain View filled from the priceTextButton parameter.
     */
    public final View divider;

    public final ConstraintLayout containerLayout;

    public final ImageView iconImage;

    public final TextView valueText;

    public final SeekBar seekBar;

    public final TextView minText;

    public final TextView maxText;

    public final TextView amountText;

    public final TextView hintText;

    public final TextView errorText;

    public final TextView feeText;

    public final AppCompatEditText inputField;

    public final TextView noteText;

    /**
     * Set by the subclass's setViewModel and read when that subclass binds the layout.
     */
    protected LoanViewModel mViewModel;

    /**
     * Callers must pass the views in this exact order. For example, titleText receives
     * amountValueText and seekBar receives textField1, so change the parameter order and these
     * assignments together.
     */
    protected LoanFormBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView accessoryImage, TextView amountValueText, TextView bottomPriceText, TextView choiceText, TextView choiceValueText, TextView choiceText1, SwitchCompat fullpriceSwitch, TextView priceText, View priceTextButton, ConstraintLayout rootLayout, LinearLayout seekbarContainer, ImageView seekbarContainer2, TextView seekbarImage, TextView seekbarPriceText, TextView seekbarValueText, TextView seekbarValueText2, SeekBar textField1, TextView textField1Text, TextView textField2Text, TextView textField2Text2, TextView textField2Text3, TextView textField2Text4, TextView textField2Text5, Guideline textField2Text6, ImageView textField2Text7, TextView textField2Text8, TextView textFieldError, TextView textFieldText, TextView textFieldText2, TextView textFieldHint, AppCompatEditText textFieldText3, TextView textFieldText4, Guideline textFieldText5, TextView textFieldText6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = amountValueText;
        this.subtitleText = choiceValueText;
        this.switchView = fullpriceSwitch;
        this.captionText = priceText;
        this.divider = priceTextButton;
        // The layout's root ConstraintLayout, passed in as rootLayout.
        this.containerLayout = rootLayout;
        this.iconImage = seekbarContainer2;
        this.valueText = seekbarValueText;
        this.seekBar = textField1;
        this.minText = textField1Text;
        this.maxText = textField2Text3;
        this.amountText = textField2Text5;
        this.hintText = textField2Text8;
        this.errorText = textFieldError;
        this.feeText = textFieldText2;
        this.inputField = textFieldText3;
        this.noteText = textFieldText4;
    }

    /**
     * Subclasses store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(LoanViewModel viewModel);
}
