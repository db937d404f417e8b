/*
 * Binds a MyCarsViewModel to the cars screen: the progress bar follows the model's loading
 * LiveData, and taps on the root layout and a title text are forwarded to the model. Three bits in
 * dirtyFlags drive executeBindings: 0x1 loading changed, 0x2 model replaced, 0x4 full rebind. Any
 * of the three re-reads loading, while the click listeners are set only on 0x4. ClickForwarder
 * passes 1 or 2 back to onViewClicked, which calls the current model.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.norraren.seezr.R;
import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.presentation.mycars.MyCarsViewModel;
import co.norraren.seezr.presentation.mycars.TabSwitcher;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

public class MyCarsBinding extends MyCarsBaseBinding implements ClickForwarder.ClickListener {

    /**
     * Places four views by id in slots 4 to 7 of the 8-slot array; slots 0 to 3 are read from the
     * rest of the layout.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.viewPager, 7);
        viewIdIndexes.put(R.id.tab_switcher, 6);
        viewIdIndexes.put(R.id.tab_switcher_container, 4);
        viewIdIndexes.put(R.id.title, 5);
    }

    /**
     * Set on rootLayout; its number 1 makes a tap call openProfile.
     */
    private final android.view.View.OnClickListener tabClickListener;
    private final RelativeLayout mboundView0;
    private final TextView mboundView2;
    /**
     * Set on mboundView2; its number 2 makes a tap call showEmptyMessage.
     */
    private final android.view.View.OnClickListener titleClickListener;
    private long dirtyFlags = -1L;

    public MyCarsBinding(
            DataBindingComponent databindingComponent,
            View viewRoot
    ) {
        this(
                databindingComponent,
                viewRoot,
                ViewDataBinding.mapBindings(
                        databindingComponent,
                        viewRoot,
                        8,
                        null,
                        viewIdIndexes
                )
        );
    }

    private MyCarsBinding(
            DataBindingComponent databindingComponent,
            View viewRoot,
            Object[] bindings
    ) {
        // The 1 passed on is the single LiveData slot, 0, used for loading.
        super(
                databindingComponent,
                viewRoot,
                1,
                (LinearLayout) bindings[1],
                (ViewPager) bindings[7],
                (ProgressBar) bindings[3],
                (TabSwitcher) bindings[6],
                (LinearLayout) bindings[4],
                (TextView) bindings[5]
        );
        rootLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        progressBar.setTag(null);
        viewRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.tabClickListener = new ClickForwarder(this, 1);
        this.titleClickListener = new ClickForwarder(this, 2);
        synchronized (this) {
            // 0x4 lies inside 0x7, so the first pass both reads loading and attaches the click
            // listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(
            MyCarsViewModel viewModel
    ) {
        // Bit 0x2 re-reads loading from the new model. The listeners are not re-attached because
        // onViewClicked reads this.viewModel at tap time.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void onViewClicked(
            int viewId,
            View view
    ) {
        // With no model, or a number other than 1 or 2, the tap is ignored.
        switch (viewId) {
            case 1: {
                MyCarsViewModel viewModel = this.viewModel;
                boolean attached = (viewModel != null);
                if (attached) {
                    viewModel.openProfile();
                }
                break;
            }
            case 2: {
                MyCarsViewModel viewModel = this.viewModel;
                boolean attached = (viewModel != null);
                if (attached) {
                    viewModel.showEmptyMessage();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        MyCarsViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<Boolean> loaded = null;
        // True for any of the three bits, since the progress bar is the only view here that
        // depends on the model. Example: flags 0x2 after setViewModel gives 0x2 & 0x7 = 2, so
        // loading is read and the bar is refreshed; 0x2 & 0x4 = 0 leaves the listeners alone.
        boolean bindLong = (flags & 0x7L) != 0;
        Boolean booleanLoading = null;
        if (bindLong) {
            if (viewModel != null) {
                loaded = viewModel.getLoading();
            } else {
                loaded = null;
            }
            // Moves the slot 0 observer to the current loading LiveData; null clears it when no
            // model is set.
            updateLiveDataRegistration(0, loaded);
            if (loaded != null) {
                booleanLoading = loaded.getValue();
            }
        }
        // click listeners are attached only on a full rebind
        if ((flags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(tabClickListener);
            this.mboundView2.setOnClickListener(titleClickListener);
        }
        if (bindLong) {
            // booleanLoading is null when there is no model or no value yet.
            ViewBindingAdapters.setVisibleOrGone(this.progressBar, booleanLoading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both checks in executeBindings, so assigning it drops nothing that
            // a full pass would not redo.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // Only slot 0 is registered, so any other slot returns false without marking anything.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelLoading((androidx.lifecycle.LiveData) object, fieldId);
    }

    private boolean onChangeViewModelLoading(
            androidx.lifecycle.LiveData object,
            int fieldId
    ) {
        // LiveData changes arrive with fieldId 0; bit 0x1 refreshes just the progress bar.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
