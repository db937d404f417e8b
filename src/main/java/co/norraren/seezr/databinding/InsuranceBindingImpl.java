/*
 * Binds the insurance form layout to an InsuranceFormViewModel: the view model's loading LiveData
 * shows or hides the progress bar, clicks on the image view call sendInitialCommand, and clicks on
 * the subtitle view call submitForm. Three dirty bits under this object's lock mark a loading
 * change, a new view model and a full rebind. The setter, the LiveData callback, the constructor
 * and invalidateAll set bits and request a rebind, and executeBindings later consumes the bits.
 */
package co.norraren.seezr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InsuranceBindingImpl extends InsuranceBinding2 implements co.norraren.seezr.listeners.ClickForwarder.ClickListener {

    /**
     * Slots 4 to 7 are found by view id, and slots 0 to 3 through the binding tags that the
     * constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(co.norraren.seezr.R.id.container, 4);
        sViewsWithIds.put(co.norraren.seezr.R.id.titleView, 5);
        sViewsWithIds.put(co.norraren.seezr.R.id.itemSeparator, 6);
        sViewsWithIds.put(co.norraren.seezr.R.id.recyclerView, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public InsuranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private InsuranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observation slot, used for getLoading().
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.imageView.setTag(null);
        this.subtitleView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback2 = new co.norraren.seezr.listeners.ClickForwarder(this, 2);
        mCallback1 = new co.norraren.seezr.listeners.ClickForwarder(this, 1);
        // Bit 2 alone binds everything, because 0x4 is inside both masks that executeBindings
        // tests, 0x7 and 0x4.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setPresenter((co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 1 lies inside 0x7, so the next pass fetches the new view model's loading LiveData, moves
     * slot 0's observer to it and refreshes the progress bar.
     */
    public void setPresenter(@Nullable co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceFormViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id that a LiveData change reports, sets bit 0; returning true lets the
     * base binding schedule the rebind.
     */
    private boolean onChangePresenterLoading(androidx.lifecycle.LiveData<java.lang.Boolean> PresenterLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // Source 1 is mCallback1 on imageView and source 2 is mCallback2 on subtitleView, and each
        // does nothing when no view model is set.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                co.norraren.seezr.presentation.base.BaseViewModel presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // In this case the view model is held as a BaseViewModel, so
                    // sendInitialCommand is called through that type.
                    presenter.sendInitialCommand();
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceFormViewModel presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.submitForm();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterLoading = null;
        Boolean presenterLoadingGetValue = null;
        co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceFormViewModel presenter = mPresenter;

        // A single mask, 0x7, covers a loading change, a new view model and a full rebind. For
        // example, a loading emission sets 0x1, which passes 0x7 but not 0x4, so the progress bar
        // is refreshed and the listeners are left alone.
        if ((dirtyFlags & 0x7L) != 0) {


                // read presenter.loading
                presenterLoading = null;
            if (presenter != null) {
                // read presenter.getLoading()
                presenterLoading = presenter.getLoading();
            }
            // When no view model is set this passes null, and slot 0 stops observing.
            updateLiveDataRegistration(0, presenterLoading);


            if (presenterLoading != null) {
                // read presenter.getLoading().getValue()
                presenterLoadingGetValue = presenterLoading.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(mCallback1);
            this.subtitleView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The Boolean passed here is null when there is no view model or the LiveData has no
            // value yet.
            co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrGone(this.mboundView3, presenterLoadingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.loading
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
