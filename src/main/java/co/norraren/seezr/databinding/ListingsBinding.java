/*
 * Binds the listings layout to a ListingsViewModel so that a tap on imageView calls the model's
 * sendInitialCommand. The constructor maps twelve views, passes them to AbstractListingsBinding,
 * creates one click forwarder and calls invalidateAll. Nothing observable is watched, so the model
 * is read only when a click arrives. Of the two dirty bits, only 0x2, set by invalidateAll, makes
 * executeBindings attach the listener. Bit 0x1, set by setListings, just requests a rebind that
 * changes no view.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import co.norraren.seezr.R;

public class ListingsBinding extends AbstractListingsBinding implements co.norraren.seezr.listeners.ClickForwarder.ClickListener {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids place their views at indices 2 to 11 of the bindings array; index 0 is the
        // root layout and index 1 the imageView that receives the click listener.
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.label, 3);
        sViewsWithIds.put(R.id.infoButton, 4);
        sViewsWithIds.put(R.id.frameLayout2, 5);
        sViewsWithIds.put(R.id.frameLayout, 6);
        sViewsWithIds.put(R.id.pager, 7);
        sViewsWithIds.put(R.id.dotsIndicator, 8);
        sViewsWithIds.put(R.id.barrier, 9);
        sViewsWithIds.put(R.id.secondPager, 10);
        sViewsWithIds.put(R.id.tabLayout, 11);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    public ListingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 entries cover indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ListingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so onFieldChange never has a field to report.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (co.norraren.seezr.presentation.customviews.BuyOnlineInfoButton) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (co.norraren.seezr.presentation.customviews.ViewPager2DotsIndicator) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]);
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback2 = new co.norraren.seezr.listeners.ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag executeBindings tests before attaching the click listener.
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
    public void setListings(co.norraren.seezr.presentation.onlinebuying.listings.ListingsViewModel Listings) {
        this.listingsViewModel = Listings;
        synchronized(this) {
            // Bit 0x1 marks the model as changed; no view depends on it, so the resulting rebind
            // leaves the views as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered, so nothing here triggers a
        // rebind.
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // listingsViewModel
        co.norraren.seezr.presentation.base.BaseViewModel listingsViewModel = this.listingsViewModel;
        // listingsViewModel != null
        boolean listingsViewModelJavaLangObjectNull = false;

        // A click before setListings runs, or after it is given null, does nothing.
        listingsViewModelJavaLangObjectNull = (listingsViewModel) != (null);
        if (listingsViewModelJavaLangObjectNull) {

            listingsViewModel.sendInitialCommand();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock so that bits set during binding start a
            // new pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.imageView.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listings
        flag 1 (0x2L): null
    flag mapping end*/
}
