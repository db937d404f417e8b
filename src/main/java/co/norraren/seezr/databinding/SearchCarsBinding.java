/*
 * Binds a body-type search screen to a BodyTypeViewModel by wiring two click listeners. No
 * LiveData is observed, so the view model is read only when a click arrives. The constructor and
 * invalidateAll set the listener bit, and executeBindings attaches the listeners when that bit is
 * set. onViewClicked then dispatches by forwarder id to the current model.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norraren.seezr.R;
import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.presentation.base.BaseViewModel;
import co.norraren.seezr.presentation.searchcars.bodytype.BodyTypeViewModel;

public class SearchCarsBinding extends SearchCarsBaseBinding implements ClickForwarder.ClickListener {

    /**
     * Slots 3 to 5 of the six-slot bindings array come from these ids; slots 0 to 2 hold the
     * tagged views.
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(R.id.toolbarContainer, 3);
        sViewIdMap.put(R.id.toolbarTitle, 4);
        sViewIdMap.put(R.id.recyclerView, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootView;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;

    // 0x1 view model, 0x2 click listeners
    private long mDirtyFlags = -1L;

    public SearchCarsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIdMap));
    }

    private SearchCarsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, so this binding registers no LiveData and onFieldChange
        // returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[5]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[4]
        );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // By the code, mCallback1 carries id 2 (onNextClicked, set on titleView) and mCallback2
        // carries id 1 (sendInitialCommand, set on iconView).
        this.mCallback1 = new ClickForwarder(this, 2);
        this.mCallback2 = new ClickForwarder(this, 1);
        synchronized(this) {
            // The first pass needs only the listener bit, because listeners are all that
            // executeBindings sets.
            this.mDirtyFlags = 0x2L;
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
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable BodyTypeViewModel ViewModel) {
        // Sets 0x1, but executeBindings acts only on 0x2, so a new model changes no view. Clicks
        // still pick up the new model because onViewClicked reads mViewModel each time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int flag, View view) {
        // If no model is set, a click does nothing.
        switch(flag) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BaseViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.sendInitialCommand();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                co.norraren.seezr.presentation.searchcars.bodytype.BodyTypeViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onNextClicked();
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
            // Clearing the flags under the lock means bits set during this pass schedule another
            // pass.
            mDirtyFlags = 0;
        }
        // True after the constructor or invalidateAll. Listeners are reattached and the same
        // forwarder instances are reused.
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleView.setOnClickListener(mCallback1);
            this.iconView.setOnClickListener(mCallback2);
        }
    }
}
