/*
 * Binds a SignUpViewModel to a form of three TextInputLayouts, a submit button and a
 * DotsLoaderView inside a ScrollView. Eight LiveData slots are observed: for each input layout one
 * slot carries error text and one whether errors are enabled, plus one slot for the submit
 * button's text and one for the loader's visibility. setViewModel, onFieldChange and invalidateAll
 * OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears the bits,
 * re-reads only the slots whose masks match and updates only the views tied to them. The edit
 * texts and the checkbox are located by id but get no values here.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import co.norraren.seezr.R;
import co.norraren.seezr.presentation.customviews.DotsLoaderView;
import co.norraren.seezr.presentation.entry.SignUpViewModel;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EntryFormBinding extends EntryBinding2 {

    /**
     * Views found by id lookup rather than by tag: the three edit texts at indices 6 to 8 and the
     * checkbox at index 9.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 to 0x80 mark LiveData slots 0 to 7 as changed, 0x100 a new view model and 0x200 a
     * full rebind; read and written only under this object's monitor.
     */
    private long mDirtyFlags = -1L;
    /**
     * Shows the full-name error, driven by slot 5 (text) and slot 2 (enabled).
     */
    private final TextInputLayout mboundView1;
    /**
     * Shows the email error, driven by slot 4 (text) and slot 7 (enabled).
     */
    private final TextInputLayout mboundView2;
    /**
     * Shows the password error, driven by slot 0 (text) and slot 6 (enabled).
     */
    private final TextInputLayout mboundView3;
    private final ScrollView mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fullNameET, 6);
        sViewsWithIds.put(R.id.emailET, 7);
        sViewsWithIds.put(R.id.passwordET, 8);
        sViewsWithIds.put(R.id.TOSAgreementCheckbox, 9);
    }

    public EntryFormBinding(DataBindingComponent bindingComponent, View root) {
        // Ten views: indices 0 to 5 by layout tag, 6 to 9 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private EntryFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 LiveData slots are reserved. The three TextInputEditText arguments go in as indices 7,
        // 6, 8 to follow the superclass's parameter order, and because they share a type a swapped
        // order would still compile.
        super(bindingComponent, root, 8
                , (CheckBox) bindings[9]
                , (Button) bindings[4]
                , (TextInputEditText) bindings[7]
                , (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[8]
                , (DotsLoaderView) bindings[5]
        );
        this.submitButton.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.loader.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Only 0x200 is set, so the first pass runs every block: each mask in executeBindings
            // includes 0x200.
            this.mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every case follows one pattern: a value change (fieldId 0) on slot n sets bit 1 << n and
        // returns true; for example slot 5 sets 0x20.
        switch (localFieldId) {
        default:
            return false;
        case 0: {
            LiveData<String> data = (LiveData<String>) object;

            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        case 1: {
            LiveData<Boolean> data = (LiveData<Boolean>) object;

            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        case 2: {
            LiveData<Boolean> data = (LiveData<Boolean>) object;

            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }
        case 3: {
            LiveData<String> data = (LiveData<String>) object;

            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }
        case 4: {
            LiveData<String> data = (LiveData<String>) object;

            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
        }
        case 5: {
            LiveData<String> data = (LiveData<String>) object;

            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
        }
        case 6: {
            LiveData<Boolean> data = (LiveData<Boolean>) object;

            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            return false;
        }
        case 7: {
            LiveData<Boolean> data = (LiveData<Boolean>) object;

            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            return false;
        }
        }
    }

    @Override
    public void setViewModel(SignUpViewModel ViewModel) {
        // Bit 0x100 is in every mask of executeBindings, so the next pass re-registers all eight
        // slots against this model and refreshes every bound view.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps changes that arrive mid-pass for the following pass.
            mDirtyFlags = 0L;
        }

        String mViewModelEmailErrorGetValue = null;
        String mViewModelTosErrorGetValue = null;
        Boolean mViewModelLoaderVisibilityGetValue = null;
        String mViewModelFullNameErrorGetValue = null;
        String mViewModelPasswordErrorGetValue = null;
        boolean mViewModelFullNameErrorVisibilityGetValue = false;
        boolean mViewModelPasswordErrorVisibilityGetValue = false;
        boolean mViewModelEmailErrorVisibilityGetValue = false;
        SignUpViewModel ViewModel = this.mViewModel;
        // 0x3FF covers all ten bits; each mask below is 0x300 plus one slot bit.
        if ((dirtyFlags & 0x3FFL) != 0) {

            // Example: only the password error LiveData emits, so dirtyFlags is 0x1. Then 0x1 &
            // 0x301 is nonzero and every other mask gives zero, so the pass only sets
            // mboundView3's error text.
            if ((dirtyFlags & 0x301L) != 0) {
                // read ViewModel.passwordError
                LiveData<String> viewModelPasswordError = (ViewModel != null) ? ViewModel.getPasswordError() : null;
                // Passing null when there is no model drops the observer on slot 0, so an old
                // model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelPasswordError);

                if (viewModelPasswordError != null) {
                    mViewModelPasswordErrorGetValue = viewModelPasswordError.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                // read ViewModel.loaderVisibility
                LiveData<Boolean> viewModelLoaderVisibility = (ViewModel != null) ? ViewModel.getLoaderVisibility() : null;
                updateLiveDataRegistration(1, viewModelLoaderVisibility);

                if (viewModelLoaderVisibility != null) {
                    mViewModelLoaderVisibilityGetValue = viewModelLoaderVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                // read ViewModel.fullNameErrorVisibility
                LiveData<Boolean> viewModelFullNameErrorVisibility = (ViewModel != null) ? ViewModel.getFullNameErrorVisible() : null;
                updateLiveDataRegistration(2, viewModelFullNameErrorVisibility);

                // safeUnbox turns a missing model, missing LiveData or null value into false,
                // since setErrorEnabled takes a primitive boolean.
                mViewModelFullNameErrorVisibilityGetValue = safeUnbox((viewModelFullNameErrorVisibility != null) ? viewModelFullNameErrorVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                // read ViewModel.tosError
                LiveData<String> viewModelTosError = (ViewModel != null) ? ViewModel.getTosError() : null;
                updateLiveDataRegistration(3, viewModelTosError);

                if (viewModelTosError != null) {
                    mViewModelTosErrorGetValue = viewModelTosError.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // read ViewModel.emailError
                LiveData<String> viewModelEmailError = (ViewModel != null) ? ViewModel.getEmailError() : null;
                updateLiveDataRegistration(4, viewModelEmailError);

                if (viewModelEmailError != null) {
                    mViewModelEmailErrorGetValue = viewModelEmailError.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // read ViewModel.fullNameError
                LiveData<String> viewModelFullNameError = (ViewModel != null) ? ViewModel.getFullNameError() : null;
                updateLiveDataRegistration(5, viewModelFullNameError);

                if (viewModelFullNameError != null) {
                    mViewModelFullNameErrorGetValue = viewModelFullNameError.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // read ViewModel.passwordErrorVisibility
                LiveData<Boolean> viewModelPasswordErrorVisibility = (ViewModel != null) ? ViewModel.getPasswordErrorVisible() : null;
                updateLiveDataRegistration(6, viewModelPasswordErrorVisibility);

                mViewModelPasswordErrorVisibilityGetValue = safeUnbox((viewModelPasswordErrorVisibility != null) ? viewModelPasswordErrorVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                // read ViewModel.emailErrorVisibility
                LiveData<Boolean> viewModelEmailErrorVisibility = (ViewModel != null) ? ViewModel.getEmailErrorVisible() : null;
                updateLiveDataRegistration(7, viewModelEmailErrorVisibility);

                mViewModelEmailErrorVisibilityGetValue = safeUnbox((viewModelEmailErrorVisibility != null) ? viewModelEmailErrorVisibility.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x308L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, mViewModelTosErrorGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // Enabling errors and setting error text are driven by separate slots, so each can
            // change without the other being re-applied.
            this.mboundView1.setErrorEnabled(mViewModelFullNameErrorVisibilityGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            ViewBindingAdapters.setErrorText(this.mboundView1, mViewModelFullNameErrorGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.mboundView2.setErrorEnabled(mViewModelEmailErrorVisibilityGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            ViewBindingAdapters.setErrorText(this.mboundView2, mViewModelEmailErrorGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.mboundView3.setErrorEnabled(mViewModelPasswordErrorVisibilityGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            ViewBindingAdapters.setErrorText(this.mboundView3, mViewModelPasswordErrorGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The Boolean, which may be null, goes to setVisibleOrGone unchanged.
            ViewBindingAdapters.setVisibleOrGone(this.loader, mViewModelLoaderVisibilityGetValue);
        }
    }

}
