/*
 * Binds a CarDetailsViewModel2 to a layout holding a WebView, a close ImageView, a container
 * LinearLayout and a ProgressBar. setViewModel, LiveData changes reported through onFieldChange,
 * and invalidateAll each OR a bit into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and refreshes only the views whose masks overlap them. Three
 * LiveData slots are observed: slot 0 shows or hides the progress bar, slot 1 the container, and
 * slot 2 supplies the URL loaded in the WebView. Clicks on the container reach onViewClicked,
 * which calls the view model's loadDeepLink.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import co.norraren.seezr.R;
import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.presentation.cardetails.CarDetailsViewModel2;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

public class CarDetailsBinding2 extends CarDetailsBinding implements ClickForwarder.ClickListener {

    /**
     * Maps view ids that mapBindings must find by id rather than by tag to their index in the
     * bindings array; only the close button, at index 4, is found this way.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit flags of pending work: 0x1, 0x2 and 0x4 mark LiveData slots 0 to 2 as changed, 0x8 a new
     * view model and 0x10 a full rebind. Guarded by this object's monitor; the constructor
     * overwrites the initial -1 with 0x10.
     */
    private long mDirtyFlags = -1L;
    private final ProgressBar mboundView3;
    private final ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with this binding as its ClickListener and source id 1, and
     * attached to the container on each full rebind.
     */
    private final android.view.View.OnClickListener mCallback1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 4);
    }

    public CarDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        // Five views are collected: indices 0 to 3 by their layout tags and index 4 through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CarDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots, which must match the cases handled in onFieldChange
        // and the slot numbers passed to updateLiveDataRegistration.
        super(bindingComponent, root, 3
                , (WebView) bindings[1]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[2]
        );
        this.webView.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so the data binding library can return it for that
        // view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback1 = new ClickForwarder(this, 1);
        synchronized (this) {
            // Starting with only 0x10 makes the first executeBindings run every block, since every
            // mask tested there includes 0x10.
            this.mDirtyFlags = 0x10L;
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        case 0: {
            LiveData<Boolean> data = (LiveData<Boolean>) object;

            // fieldId 0 is how a LiveData slot reports a new value; any other id returns false, so
            // no rebind is scheduled.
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
            LiveData<String> data = (LiveData<String>) object;

            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }
        }
    }

    @Override
    public void setViewModel(CarDetailsViewModel2 ViewModel) {
        // The new model takes effect only at the next executeBindings, where bit 0x8 makes all
        // three LiveData slots re-register against it.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        boolean viewModelJavaLangObjectNull = false;
        CarDetailsViewModel2 ViewModel = viewModel;

        // A click before a view model is set, or after it is set to null, does nothing; sourceId
        // and view are not consulted, so every click routed here triggers loadDeepLink.
        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ViewModel.loadDeepLink();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a LiveData change that arrives while
        // views are being updated sets a fresh bit and is handled on the next pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        Boolean mViewModelBottomSheetVisibilityGetValue = null;
        Boolean mViewModelContainerVisibilityGetValue = null;
        CarDetailsViewModel2 ViewModel = this.viewModel;
        String mViewModelOriginLinkGetValue = null;
        // 0x1f is the union of every bit, so this guard only skips the reads when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: slot 0 emits and onFieldChange sets 0x1; here 0x1 & 0x19 is nonzero while
            // 0x1 & 0x1a and 0x1 & 0x1c are zero, so only the progress bar is refreshed.
            if ((dirtyFlags & 0x19L) != 0) {
                // read ViewModel.bottomSheetVisibility
                LiveData<Boolean> viewModelBottomSheetVisibility = (ViewModel != null) ? ViewModel.getBottomSheetState() : null;
                // Moves the slot 0 observer to this LiveData, or removes it when there is no
                // model, so later emissions reach onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelBottomSheetVisibility);

                // With no view model or no LiveData the value stays null and is still passed to
                // setVisibleOrGone below.
                if (viewModelBottomSheetVisibility != null) {
                    mViewModelBottomSheetVisibilityGetValue = viewModelBottomSheetVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read ViewModel.containerVisibility
                LiveData<Boolean> viewModelContainerVisibility = (ViewModel != null) ? ViewModel.getBottomSheetVisibility() : null;
                updateLiveDataRegistration(1, viewModelContainerVisibility);

                if (viewModelContainerVisibility != null) {
                    mViewModelContainerVisibilityGetValue = viewModelContainerVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read ViewModel.originLink
                LiveData<String> viewModelOriginLink = (ViewModel != null) ? ViewModel.getWebViewContactEnabled() : null;
                updateLiveDataRegistration(2, viewModelOriginLink);

                if (viewModelOriginLink != null) {
                    mViewModelOriginLinkGetValue = viewModelOriginLink.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null URL leaves whatever page the WebView already shows.
            if (mViewModelOriginLinkGetValue != null) {
                this.webView.loadUrl(mViewModelOriginLinkGetValue);
            }
        }
        // Only a full rebind (0x10) sets the listener; a new view model alone does not need to,
        // because onViewClicked reads viewModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.container.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.setVisibleOrGone(this.container, mViewModelContainerVisibilityGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // bottomSheetVisibility (the view model's bottomSheetState) drives the progress bar at index 3.
            ViewBindingAdapters.setVisibleOrGone(this.mboundView3, mViewModelBottomSheetVisibilityGetValue);
        }
    }

}
