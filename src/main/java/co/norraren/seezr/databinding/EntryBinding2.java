/*
 * Abstract data binding for a sign-up entry layout. It exposes the submit button and the dots
 * loader as final fields for callers to use directly, and leaves setViewModel to a concrete
 * subclass that attaches a SignUpViewModel.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.norraren.seezr.presentation.customviews.DotsLoaderView;
import co.norraren.seezr.presentation.entry.SignUpViewModel;

import com.google.android.material.textfield.TextInputEditText;

public abstract class EntryBinding2 extends ViewDataBinding {
    @NonNull
    public final Button submitButton;

    @NonNull
    public final DotsLoaderView loader;

    /**
     * Protected so a subclass's setViewModel can store it; stays null until that is called.
     */
    protected SignUpViewModel mViewModel;

    protected EntryBinding2(Object bindingComponent, View root, int localFieldCount
            , CheckBox firstName
            , Button submitButton
            , TextInputEditText firstNameInput
            , TextInputEditText lastNameInput
            , TextInputEditText emailInput
            , DotsLoaderView loader
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.loader = loader;
    }

    public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

}
