/*
 * Connects a LoginViewModel's LiveData fields to the login form views and routes taps on four
 * views to the model's sign-in actions. A change reaches the views in two steps. First,
 * setEntryStep, invalidateAll or an onFieldChange callback sets bits in dirtyFlags and asks for a
 * rebind. Then executeBindings takes and clears those bits and refreshes only the views whose mask
 * they hit. The six LiveData objects sit in registration slots 0 to 5, and onFieldChange maps each
 * slot back to its bit. Taps go through ClickForwarder objects, and onViewClicked resolves their
 * number against the step current at tap time.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norraren.seezr.R;
import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.presentation.customviews.DotsLoaderView;
import co.norraren.seezr.presentation.entry.LoginViewModel;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds a LoginViewModel to the entry layout. Bits in dirtyFlags: 0x1 password error, 0x2 busy,
 * 0x4 general error, 0x8 email error, 0x10 password error enabled, 0x20 email error enabled, 0x40
 * step replaced, 0x80 full rebind. Every view update in executeBindings also tests 0x40 and 0x80,
 * for example 0xc1 = 0x80|0x40|0x1. So replacing the step, or a full rebind, refreshes every view.
 */
public class EntryBinding extends BaseEntryBinding implements ClickForwarder.ClickListener {

    /**
     * Lets mapBindings place these three views by id, in slots 9 to 11 of its 12-slot array; slots
     * 0 to 8, read in the constructor, come from the rest of the layout.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.emailET, 9);
        viewIdIndexes.put(R.id.passwordET, 10);
        viewIdIndexes.put(R.id.facebookLoginButton, 11);
    }

    private final android.widget.ScrollView mboundView0;
    /**
     * Slot 1 text input layout; executeBindings sets its error text and error-enabled state from
     * the step's email error values.
     */
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    /**
     * Slot 8 layout; it is shown or hidden with isGoogleAvailable, and a tap on it ends in
     * signInWithGoogle.
     */
    private final android.widget.LinearLayout mboundView8;
    /**
     * Set on socialContainer, so a tap there ends in signInWithFacebook.
     */
    private final android.view.View.OnClickListener backClickListener;
    /**
     * Set on titleView, so a tap there ends in showForgotPassword.
     */
    private final android.view.View.OnClickListener facebookClickListener;
    /**
     * Set on mboundView8, so a tap there ends in signInWithGoogle.
     */
    private final android.view.View.OnClickListener forgotPasswordClickListener;
    /**
     * Set on formContainer, so a tap there ends in signInWithPhone.
     */
    private final android.view.View.OnClickListener signUpClickListener;
    /**
     * The constructor replaces the -1 start value with 0x80 before the first rebind is requested.
     * Every read and write happens inside synchronized(this), so a bit set while executeBindings
     * takes the flags is neither lost nor consumed twice.
     */
    private long dirtyFlags = -1L;

    /**
     * Collects the layout's views into a 12-element array with mapBindings, then hands it to the
     * private constructor, which casts each slot.
     */
    public EntryBinding(DataBindingComponent databindingComponent, View viewRoot) {
        this(
                databindingComponent,
                viewRoot,
                ViewDataBinding.mapBindings(
                        databindingComponent,
                        viewRoot,
                        12,
                        null,
                        viewIdIndexes
                )
        );
    }

    /**
     * Each index used must hold a view of the cast type, or the cast throws ClassCastException.
     * The 6 passed on is the number of LiveData registration slots, matching slots 0 to 5 in
     * executeBindings and onFieldChange.
     */
    private EntryBinding(DataBindingComponent databindingComponent, View viewRoot, Object[] bindings) {
        super(
                databindingComponent,
                viewRoot,
                6,
                (TextInputEditText) bindings[9],
                (LoginButton) bindings[11],
                (LinearLayout) bindings[7],
                (TextView) bindings[3],
                (Button) bindings[4],
                (TextInputEditText) bindings[10],
                (TextInputLayout) bindings[2],
                (LinearLayout) bindings[6],
                (DotsLoaderView) bindings[5]
        );
        // Tags on the bound views are cleared once the views are collected in bindings.
        socialContainer.setTag(null);
        titleView.setTag(null);
        submitButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        passwordLayout.setTag(null);
        formContainer.setTag(null);
        loaderView.setTag(null);
        // Stores this binding on the root view under the data binding id, which is where the
        // library looks up a binding from its root view.
        viewRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each number comes back as viewId in onViewClicked: 1 opens the forgot-password dialog,
        // 2 starts the phone sign-in, 3 the Facebook login, 4 the Google sign-in.
        this.backClickListener = new ClickForwarder(this, 3);
        this.facebookClickListener = new ClickForwarder(this, 1);
        this.forgotPasswordClickListener = new ClickForwarder(this, 4);
        this.signUpClickListener = new ClickForwarder(this, 2);
        synchronized (this) {
            // 0x80 passes every mask in executeBindings, so the first pass refreshes every view
            // and attaches the click listeners; with no step set yet, each value falls back to
            // null or false.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public void setEntryStep(
            LoginViewModel viewModel
    ) {
        // Setting 0x40 makes the next pass re-read every LiveData from the new step and move each
        // observer onto it. The click listeners stay as they are because onViewClicked reads
        // this.step at tap time. A null step leaves the views at null text and false flags.
        this.step = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        // Notifies listeners on this binding that property 1 changed; the views themselves are
        // refreshed by the requestRebind call after it.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void onViewClicked(
            int viewId,
            View view
    ) {
        // Reads step afresh for each tap so the current model receives it; with no step, or a
        // number outside 1 to 4, the tap does nothing.
        switch (viewId) {
            case 1: {
                LoginViewModel entryStep = this.step;
                boolean attached = (entryStep != null);
                if (attached) {
                    entryStep.showForgotPassword();
                }
                break;
            }
            case 2: {
                LoginViewModel entryStep = this.step;
                boolean attached = (entryStep != null);
                if (attached) {
                    entryStep.signInWithPhone();
                }
                break;
            }
            case 3: {
                LoginViewModel entryStep = this.step;
                boolean attached = (entryStep != null);
                if (attached) {
                    entryStep.signInWithFacebook();
                }
                break;
            }
            case 4: {
                LoginViewModel entryStep = this.step;
                boolean attached = (entryStep != null);
                if (attached) {
                    entryStep.signInWithGoogle();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        // Takes and clears the bits in one locked step, so a change that arrives during the rest
        // of this pass sets new bits and leads to another pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        String error = null;
        Boolean busy = null;
        String emailError = null;
        // Local copy, so every value read in this pass comes from the same step even if
        // setEntryStep runs meanwhile.
        LoginViewModel step = this.step;
        boolean enabled = false;
        boolean emailErrorEnabled = false;
        Boolean booleanBoolean = false;
        Boolean booleanEmailErrorEnabled = false;
        String passwordError = null;
        androidx.lifecycle.LiveData<Boolean> emailErrorEnabled1 = null;
        androidx.lifecycle.LiveData<Boolean> passwordErrorEnabled = null;
        androidx.lifecycle.LiveData<Boolean> busy1 = null;
        androidx.lifecycle.LiveData<String> emailError1 = null;
        androidx.lifecycle.LiveData<String> generalError1 = null;
        boolean googleAvailable = false;
        androidx.lifecycle.LiveData<String> passwordError1 = null;
        if ((flags & 0xffL) != 0) {
            // Example: a password error change alone gives flags 0x1. 0x1 & 0xc1 is non-zero,
            // while 0xc2, 0xc0, 0xc4, 0xc8, 0xd0 and 0xe0 each AND to zero, so only this value is
            // read and only passwordLayout's error text is set.
            if ((flags & 0xc1L) != 0) {
                if (step != null) {
                    passwordError1 = step.getPasswordError();
                } else {
                    passwordError1 = null;
                }
                // Moves the slot 0 observer onto this LiveData and drops the one on a previous
                // step's object; null leaves the slot unobserved.
                updateLiveDataRegistration(0, passwordError1);
                if (passwordError1 != null) {
                    // A LiveData that has never been set yields null here, and that null reaches
                    // the view as the error text.
                    passwordError = passwordError1.getValue();
                }
            }
            if ((flags & 0xc2L) != 0) {
                if (step != null) {
                    busy1 = step.getBusy();
                } else {
                    busy1 = null;
                }
                updateLiveDataRegistration(1, busy1);
                if (busy1 != null) {
                    busy = busy1.getValue();
                }
            }
            // isGoogleAvailable is a plain value, not LiveData, so it is read only when the step
            // is replaced or on a full rebind; no callback re-reads it.
            if ((flags & 0xc0L) != 0) {
                if (step != null) {
                    googleAvailable = step.isGoogleAvailable();
                } else {
                    googleAvailable = false;
                }
            }
            if ((flags & 0xc4L) != 0) {
                if (step != null) {
                    generalError1 = step.getGeneralError();
                } else {
                    generalError1 = null;
                }
                updateLiveDataRegistration(2, generalError1);
                if (generalError1 != null) {
                    error = generalError1.getValue();
                }
            }
            if ((flags & 0xc8L) != 0) {
                if (step != null) {
                    emailError1 = step.getEmailError();
                } else {
                    emailError1 = null;
                }
                updateLiveDataRegistration(3, emailError1);
                if (emailError1 != null) {
                    emailError = emailError1.getValue();
                }
            }
            if ((flags & 0xd0L) != 0) {
                if (step != null) {
                    passwordErrorEnabled = step.getPasswordErrorEnabled();
                } else {
                    passwordErrorEnabled = null;
                }
                updateLiveDataRegistration(4, passwordErrorEnabled);
                if (passwordErrorEnabled != null) {
                    booleanBoolean = passwordErrorEnabled.getValue();
                }
                // safeUnbox turns a null Boolean, from a missing LiveData or an unset value, into
                // false, so setErrorEnabled always gets a primitive.
                enabled = ViewDataBinding.safeUnbox(booleanBoolean);
            }
            if ((flags & 0xe0L) != 0) {
                if (step != null) {
                    emailErrorEnabled1 = step.getEmailErrorEnabled();
                } else {
                    emailErrorEnabled1 = null;
                }
                updateLiveDataRegistration(5, emailErrorEnabled1);
                if (emailErrorEnabled1 != null) {
                    booleanEmailErrorEnabled = emailErrorEnabled1.getValue();
                }
                emailErrorEnabled = ViewDataBinding.safeUnbox(booleanEmailErrorEnabled);
            }
        }
        // click listeners are attached only on a full rebind
        if ((flags & 0x80L) != 0) {
            this.socialContainer.setOnClickListener(backClickListener);
            this.titleView.setOnClickListener(facebookClickListener);
            this.mboundView8.setOnClickListener(forgotPasswordClickListener);
            this.formContainer.setOnClickListener(signUpClickListener);
        }
        if ((flags & 0xc4L) != 0) {
            // The general error text goes onto submitButton and is refreshed on bit 0x4 or a step
            // change.
            TextViewBindingAdapter.setText(this.submitButton, error);
        }
        if ((flags & 0xe0L) != 0) {
            this.mboundView1.setErrorEnabled(emailErrorEnabled);
        }
        if ((flags & 0xc8L) != 0) {
            ViewBindingAdapters.setErrorText(this.mboundView1, emailError);
        }
        if ((flags & 0xc0L) != 0) {
            // Both views follow the same isGoogleAvailable value.
            ViewBindingAdapters.setVisibleOrGone(this.mboundView8, googleAvailable);
            ViewBindingAdapters.setVisibleOrGone(this.formContainer, googleAvailable);
        }
        if ((flags & 0xd0L) != 0) {
            this.passwordLayout.setErrorEnabled(enabled);
        }
        if ((flags & 0xc1L) != 0) {
            ViewBindingAdapters.setErrorText(this.passwordLayout, passwordError);
        }
        if ((flags & 0xc2L) != 0) {
            // busy stays a Boolean here and is null when there is no step or no value yet.
            ViewBindingAdapters.setVisibleOrGone(this.loaderView, busy);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x80 from the constructor, counts as pending until
            // executeBindings clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 alone passes every view mask, so the bits it drops are
            // covered anyway.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // localFieldId is the slot given to updateLiveDataRegistration. Slots 0 to 5 are password
        // error, busy, general error, email error, password error enabled and email error enabled;
        // any other slot returns false.
        switch (localFieldId) {
            case 5:
                return onChangeStepEmailErrorEnabled(
                        (androidx.lifecycle.LiveData) object,
                        fieldId
                );
            case 4:
                return onChangeStepPasswordErrorEnabled(
                        (androidx.lifecycle.LiveData) object,
                        fieldId
                );
            case 3:
                return onChangeStepEmailError(
                        (androidx.lifecycle.LiveData) object,
                        fieldId
                );
            case 2:
                return onChangeStepGeneralError(
                        (androidx.lifecycle.LiveData) object,
                        fieldId
                );
            case 1:
                return onChangeStepBusy(
                        (androidx.lifecycle.LiveData) object,
                        fieldId
                );
            case 0:
                return onChangeStepPasswordError(
                        (androidx.lifecycle.LiveData) object,
                        fieldId
                );
        }
        return false;
    }

    private boolean onChangeStepPasswordError(
            androidx.lifecycle.LiveData object,
            int fieldId
    ) {
        // LiveData changes arrive with fieldId 0. Returning true lets the library schedule a
        // rebind, which then updates only passwordLayout's error text (mask 0xc1).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStepBusy(
            androidx.lifecycle.LiveData object,
            int fieldId
    ) {
        // Bit 0x2 leads only to the loaderView visibility update (mask 0xc2).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStepGeneralError(
            androidx.lifecycle.LiveData object,
            int fieldId
    ) {
        // Bit 0x4 refreshes only the text on submitButton (mask 0xc4).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStepEmailError(
            androidx.lifecycle.LiveData object,
            int fieldId
    ) {
        // Bit 0x8 refreshes only the error text of mboundView1 (mask 0xc8).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStepPasswordErrorEnabled(
            androidx.lifecycle.LiveData object,
            int fieldId
    ) {
        // Bit 0x10 refreshes only passwordLayout's error-enabled state (mask 0xd0).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStepEmailErrorEnabled(
            androidx.lifecycle.LiveData object,
            int fieldId
    ) {
        // Bit 0x20 refreshes only mboundView1's error-enabled state (mask 0xe0).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
}
