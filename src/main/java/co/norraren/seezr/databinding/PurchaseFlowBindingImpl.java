/*
 * Binds the purchase flow layout to a UaePassPurchaseViewModel: the loading LiveData shows or
 * hides the progress bar, the error visibility LiveData shows or hides both the title and the
 * subtitle, and a click on the subtitle calls submitOrder. Four dirty bits, guarded by this
 * object's lock, mark a loading change, an error visibility change, a new view model and a full
 * rebind. The setter and the LiveData callbacks only set bits and request a rebind, and
 * executeBindings reads the LiveData it needs and writes the views whose masks match.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.UaePassPurchaseViewModel;

public class PurchaseFlowBindingImpl extends PurchaseFlowBinding implements co.norraren.seezr.listeners.ClickForwarder.ClickListener {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public PurchaseFlowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No view is looked up by id, so the id map is null and all four slots come from the
        // binding tags that the constructor clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private PurchaseFlowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 for getLoading() and slot 1 for getErrorVisible().
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback1 = new co.norraren.seezr.listeners.ClickForwarder(this, 1);
        // Bit 3 alone binds everything, because it is part of 0xd, 0xe and 0x8.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setPresenter((co.norraren.seezr.presentation.onlinebuying.purchaseflow.UaePassPurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 2 belongs to both 0xd and 0xe, so the next pass re-fetches both LiveData objects from
     * the new view model and refreshes all three views.
     */
    public void setPresenter(@Nullable co.norraren.seezr.presentation.onlinebuying.purchaseflow.UaePassPurchaseViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets bit 0 and slot 1 sets bit 1, each only for fieldId 0; a true result lets the
        // base binding schedule the rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangePresenterErrorVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterLoading(androidx.lifecycle.LiveData<java.lang.Boolean> PresenterLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterErrorVisible(androidx.lifecycle.LiveData<java.lang.Boolean> PresenterErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    /**
     * Only one forwarder exists, so sourceId is not checked, and without a view model the click is
     * ignored.
     */
    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        UaePassPurchaseViewModel presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.submitOrder();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean presenterLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterLoading = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterErrorVisible = null;
        UaePassPurchaseViewModel presenter = mPresenter;
        Boolean presenterErrorVisibleGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is bits 0, 2 and 3, and 0xe is bits 1, 2 and 3. For example, an error
                // visibility emission sets 0x2, which passes 0xf and 0xe but not 0xd or 0x8, so
                // only the title and subtitle visibility are rewritten.
                if ((dirtyFlags & 0xdL) != 0) {

                        // read presenter.loading
                        presenterLoading = null;
                    if (presenter != null) {
                        // read presenter.getLoading()
                        presenterLoading = presenter.getLoading();
                    }
                    // When no view model is set this passes null, which ends slot 0's observation;
                    // slot 1 is handled the same way below.
                    updateLiveDataRegistration(0, presenterLoading);


                    if (presenterLoading != null) {
                        // read presenter.getLoading().getValue()
                        presenterLoadingGetValue = presenterLoading.getValue();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        // read presenter.errorVisible
                        presenterErrorVisible = null;
                    if (presenter != null) {
                        // read presenter.getErrorVisible()
                        presenterErrorVisible = presenter.getErrorVisible();
                    }
                    updateLiveDataRegistration(1, presenterErrorVisible);


                    if (presenterErrorVisible != null) {
                        // read presenter.getErrorVisible().getValue()
                        presenterErrorVisibleGetValue = presenterErrorVisible.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrGone(this.mboundView1, presenterLoadingGetValue);
        }
        // The subtitle gets its listener only on a full rebind, since the listener object is final
        // and reads mPresenter when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.subtitleView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The title and the subtitle take the same value, so both are shown or hidden
            // together.
            co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrGone(this.subtitleView, presenterErrorVisibleGetValue);
            co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrGone(this.titleView, presenterErrorVisibleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.loading
        flag 1 (0x2L): presenter.errorVisible
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
