/*
 * Declares the binding contract for an entry screen: an abstract ViewDataBinding that exposes the
 * social, title, submit, password-layout, form and loader views as public final fields and holds a
 * LoginViewModel in step. Subclasses supply setEntryStep. The other bindings in this package
 * implement their setters by storing the model in step and requesting a rebind.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.norraren.seezr.presentation.customviews.DotsLoaderView;
import co.norraren.seezr.presentation.entry.LoginViewModel;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BaseEntryBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout socialContainer;

	@NonNull
	public final TextView titleView;

	@NonNull
	public final Button submitButton;

	@NonNull
	public final TextInputLayout passwordLayout;

	@NonNull
	public final LinearLayout formContainer;

	@NonNull
	public final DotsLoaderView loaderView;

	/**
	 * Model the subclass reads while binding; it stays null until setEntryStep assigns it.
	 */
	protected LoginViewModel step;

	protected BaseEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextInputEditText emailInput, LoginButton facebookButton,
			LinearLayout socialContainer, TextView titleView,
			Button submitButton, TextInputEditText passwordInput,
			TextInputLayout passwordLayout, LinearLayout formContainer,
			DotsLoaderView loaderView) {
		// Passes the binding component, root and observable-slot count to ViewDataBinding before
		// the view fields are assigned.
		super(_bindingComponent, _root, _localFieldCount);
		this.socialContainer = socialContainer;
		this.titleView = titleView;
		this.submitButton = submitButton;
		this.passwordLayout = passwordLayout;
		this.formContainer = formContainer;
		this.loaderView = loaderView;
	}

	public abstract void setEntryStep(@Nullable LoginViewModel entryStep);
}
