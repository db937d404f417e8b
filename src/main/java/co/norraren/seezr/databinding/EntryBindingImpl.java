/*
 * Binds the entry screen layout to an EntryPresenter, and its only live binding is a click
 * listener on the action button that calls navigateToMain on whichever presenter is set at the
 * time of the press. Two dirty bits track a new presenter and a full rebind, but executeBindings
 * acts only on the full-rebind bit, where it attaches the listener.
 */
package co.norraren.seezr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EntryBindingImpl extends ActivityEntryBinding implements co.norraren.seezr.listeners.ClickForwarder.ClickListener {

    /**
     * Slots 2 to 6 are found by view id, while slot 0, the root LinearLayout, and slot 1, the
     * action button, are found through the binding tags that the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(co.norraren.seezr.R.id.contentContainer, 2);
        sViewsWithIds.put(co.norraren.seezr.R.id.cesarLogo, 3);
        sViewsWithIds.put(co.norraren.seezr.R.id.tabSwitcher, 4);
        sViewsWithIds.put(co.norraren.seezr.R.id.container, 5);
        sViewsWithIds.put(co.norraren.seezr.R.id.pager, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings fills a 7-slot array from the inflated tree.
     */
    public EntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private EntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which observes nothing and always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback1 = new co.norraren.seezr.listeners.ClickForwarder(this, 1);
        // Bit 1 by itself drives the first pass, since it is the only bit executeBindings tests
        // before it attaches the listener.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            setPresenter((co.norraren.seezr.presentation.entry.EntryPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0 schedules a pass but matches no view in executeBindings; the new presenter still takes
     * effect, because onViewClicked reads mPresenter at click time.
     */
    public void setPresenter(@Nullable co.norraren.seezr.presentation.entry.EntryPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * sourceId is not checked because mCallback1 is the only forwarder, and a click with no
     * presenter set does nothing.
     */
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        co.norraren.seezr.presentation.entry.EntryPresenter presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.navigateToMain();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are cleared under the lock before they are used, a presenter set
        // during this pass leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
