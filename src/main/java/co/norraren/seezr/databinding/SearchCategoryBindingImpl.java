/*
 * Binds a category-search layout to a view model: it routes nine clickable views to view-model
 * actions and shows or hides views based on three LiveData<Boolean> values. Changes are stored as
 * bits in mDirtyFlags: 0x1 trigger, 0x2 loading, 0x4 online buying, 0x8 view model replaced and
 * 0x10 full rebind. requestRebind later runs executeBindings, which takes and clears those bits
 * and updates only the views tied to them. LiveData changes come in through onFieldChange once
 * executeBindings has registered the LiveData, and clicks come back through ClickForwarder into
 * onViewClicked with a numeric id. Until setViewModel is called, values read as null and clicks
 * are dropped.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import co.norraren.seezr.BR;
import co.norraren.seezr.R;
import co.norraren.seezr.presentation.customviews.DotsLoaderView;
import co.norraren.seezr.presentation.searchcars.category.SearchCategoryButton;

/**
 * Implements ClickForwarder.ClickListener so that each forwarder created in the constructor
 * reports back here with its own id.
 */
public class SearchCategoryBindingImpl extends SearchCategoriesBaseBinding implements co.norraren.seezr.listeners.ClickForwarder.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids that carry no binding tag to slots 17, 18 and 19 of the 20-slot array that
     * mapBindings fills.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_icon, 17);
        sViewsWithIds.put(R.id.guideline1, 18);
        sViewsWithIds.put(R.id.guideline4, 19);
    }

    /**
     * Nine click forwarders with ids 1 to 9. They are created once and attached only during a full
     * rebind, so a view-model swap never needs to rebuild them.
     */
    @Nullable
    private final android.view.View.OnClickListener callback8;
    @Nullable
    private final android.view.View.OnClickListener callback6;
    @Nullable
    private final android.view.View.OnClickListener callback4;
    @Nullable
    private final android.view.View.OnClickListener callback2;
    @Nullable
    private final android.view.View.OnClickListener callback9;
    @Nullable
    private final android.view.View.OnClickListener callback7;
    @Nullable
    private final android.view.View.OnClickListener callback5;
    @Nullable
    private final android.view.View.OnClickListener callback3;
    @Nullable
    private final android.view.View.OnClickListener callback1;
    // views
    @NonNull
    private final ImageView categoryIcon;

    /**
     * Public entry point: it collects the layout's views into an array indexed by binding slot and
     * hands that array to the private constructor.
     */
    public SearchCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private SearchCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observable slots, which matches the three LiveData fields
        // handled in onFieldChange (0 trigger, 1 loading, 2 online buying).
        super(bindingComponent, root, 3
                , (SearchCategoryButton) bindings[11]
                , (SearchCategoryButton) bindings[12]
                , (View) bindings[5]
                , (ImageView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (Guideline) bindings[19]
                , (ConstraintLayout) bindings[4]
                , (SearchCategoryButton) bindings[13]
                , (SearchCategoryButton) bindings[15]
                , (ImageView) bindings[1]
                , (SearchCategoryButton) bindings[16]
                , (TextView) bindings[2]
                , (DotsLoaderView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[17]
                , (TextView) bindings[18]
                , (SearchCategoryButton) bindings[14]);
        // Clears the tag that data binding used to find each view, so a later lookup does not
        // treat the view as unbound.
        this.firstCategoryButton.setTag(null);
        this.secondCategoryButton.setTag(null);
        this.divider.setTag(null);
        this.firstIcon.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.categoryRow.setTag(null);
        this.thirdCategoryButton.setTag(null);
        this.fourthCategoryButton.setTag(null);
        this.secondIcon.setTag(null);
        this.fifthCategoryButton.setTag(null);
        this.fourthLabel.setTag(null);
        // This view is held here rather than by the base class and is read from slot 10 of the
        // bindings array.
        this.categoryIcon = (ImageView) bindings[10];
        this.categoryIcon.setTag(null);
        this.loader.setTag(null);
        this.bottomRow.setTag(null);
        this.sixthCategoryButton.setTag(null);
        // Stores this binding on the root under the data binding id so that
        // DataBindingUtil.getBinding(root) can return it later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.callback8 = new co.norraren.seezr.listeners.ClickForwarder(this, 8);
        this.callback6 = new co.norraren.seezr.listeners.ClickForwarder(this, 6);
        this.callback4 = new co.norraren.seezr.listeners.ClickForwarder(this, 4);
        this.callback2 = new co.norraren.seezr.listeners.ClickForwarder(this, 2);
        this.callback9 = new co.norraren.seezr.listeners.ClickForwarder(this, 9);
        this.callback7 = new co.norraren.seezr.listeners.ClickForwarder(this, 7);
        this.callback5 = new co.norraren.seezr.listeners.ClickForwarder(this, 5);
        this.callback3 = new co.norraren.seezr.listeners.ClickForwarder(this, 3);
        this.callback1 = new co.norraren.seezr.listeners.ClickForwarder(this, 1);
        // Marks every view dirty so the first executeBindings pass attaches all listeners and
        // reads all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit. Every group mask in executeBindings includes it, so one
            // value here refreshes every view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true whenever any change, including a single LiveData bit, has not yet been
        // applied by executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable co.norraren.seezr.presentation.searchcars.category.SearchCategoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is part of all three LiveData masks, so a new view model makes
            // executeBindings re-read and re-register trigger, loading and online buying, but it
            // does not reattach click listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Called for a registered LiveData when it changes. localFieldId is the slot given to
     * updateLiveDataRegistration, and returning true asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTriggerLive((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelOnlineBuying((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTriggerLive(LiveData<Boolean> ViewModelTriggerLive, int fieldId) {
        // A LiveData change reports BR._all, which is the only id accepted. The matching bit makes
        // executeBindings refresh just that value's views.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOnlineBuying(LiveData<Boolean> ViewModelOnlineBuying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each id comes from the ClickForwarder that the clicked view holds. For example,
     * sixthCategoryButton holds callback7, so a click on it calls onFilterClicked. Ids outside 1
     * to 9 do nothing.
     */
    @Override
    public final void onViewClicked(int viewId, @Nullable final android.view.View pressedView) {
        switch (viewId) {
            case 1:
                {
                    // The view model is read at click time, so a click before setViewModel, or
                    // after it is set to null, is ignored.
                    final boolean hasViewModelBound = (mViewModel != null);
                    if (hasViewModelBound) {

                        mViewModel.onFeatureClicked();
                    }
                    break;
                }
            case 2:
                {
                    final boolean hasViewModelBound = (mViewModel != null);
                    if (hasViewModelBound) {

                        mViewModel.onListACarClicked();
                    }
                    break;
                }
            case 3:
                {
                    final boolean hasViewModelBound = (mViewModel != null);
                    if (hasViewModelBound) {

                        mViewModel.onCreateSearchClicked();
                    }
                    break;
                }
            case 4:
                {
                    final boolean hasViewModelBound = (mViewModel != null);
                    if (hasViewModelBound) {

                        mViewModel.onCarModelSearchClicked();
                    }
                    break;
                }
            case 5:
                {
                    final boolean hasViewModelBound = (mViewModel != null);
                    if (hasViewModelBound) {

                        mViewModel.onBodyTypeClicked();
                    }
                    break;
                }
            case 6:
                {
                    final boolean hasViewModelBound = (mViewModel != null);
                    if (hasViewModelBound) {

                        mViewModel.onGreatDealsClicked();
                    }
                    break;
                }
            case 7:
                {
                    final boolean hasViewModelBound = (mViewModel != null);
                    if (hasViewModelBound) {

                        mViewModel.onFilterClicked();
                    }
                    break;
                }
            case 8:
                {
                    final boolean hasViewModelBound = (mViewModel != null);
                    if (hasViewModelBound) {

                        mViewModel.onClassicCarsClicked();
                    }
                    break;
                }
            case 9:
                {
                    final boolean hasViewModelBound = (mViewModel != null);
                    if (hasViewModelBound) {

                        mViewModel.onTrustedCarsClicked();
                    }
                    break;
                }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while views are
        // updating sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelTriggerLiveGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOnlineBuying = null;
        co.norraren.seezr.presentation.searchcars.category.SearchCategoryViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelOnlineBuyingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTriggerLive = null;
        boolean viewModelLoadingGetValueInverse = false;
        java.lang.Boolean viewModelLoadingGetValue = null;

        // 0x1f covers every bit, so all reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.triggerLive
                    viewModelTriggerLive = viewModel.getTriggerLive();
                }
                // Registration happens even when the LiveData is null, which moves slot 0 off any
                // LiveData from the previous view model.
                updateLiveDataRegistration(0, viewModelTriggerLive);


                if (viewModelTriggerLive != null) {
                    // read viewModel.triggerLive.getValue()
                    viewModelTriggerLiveGetValue = viewModelTriggerLive.getValue();
                }
            }
            // For example, if only loading changed, the flags are 0x2: this block runs, but 0x2 &
            // 0x19 and 0x2 & 0x1c are both 0, so trigger and online buying are neither read nor
            // applied.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                updateLiveDataRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }


                    // read !ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    viewModelLoadingGetValueInverse = !ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onlineBuying
                        viewModelOnlineBuying = viewModel.getOnlineBuying();
                    }
                updateLiveDataRegistration(2, viewModelOnlineBuying);


                    if (viewModelOnlineBuying != null) {
                        // read viewModel.onlineBuying.getValue()
                        viewModelOnlineBuyingGetValue = viewModelOnlineBuying.getValue();
                    }
            }
        }
        // Listeners are attached only on a full rebind because the forwarders are final and never
        // change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.firstCategoryButton.setOnClickListener(this.callback4);
            this.secondCategoryButton.setOnClickListener(this.callback5);
            this.divider.setOnClickListener(this.callback3);
            this.thirdCategoryButton.setOnClickListener(this.callback6);
            this.fourthCategoryButton.setOnClickListener(this.callback8);
            this.secondIcon.setOnClickListener(this.callback1);
            this.fifthCategoryButton.setOnClickListener(this.callback9);
            this.fourthLabel.setOnClickListener(this.callback2);
            this.sixthCategoryButton.setOnClickListener(this.callback7);
        }
        // All six views follow the same online-buying value. A null value, whether from a missing
        // view model or an unset LiveData, is passed through to the adapter unchanged.
        if ((dirtyFlags & 0x1cL) != 0) {

            co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrGone(this.divider, viewModelOnlineBuyingGetValue);
            co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrGone(this.firstIcon, viewModelOnlineBuyingGetValue);
            co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrGone(this.firstLabel, viewModelOnlineBuyingGetValue);
            co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrGone(this.secondLabel, viewModelOnlineBuyingGetValue);
            co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrGone(this.thirdLabel, viewModelOnlineBuyingGetValue);
            co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrGone(this.categoryIcon, viewModelOnlineBuyingGetValue);
        }
        // categoryRow receives the inverse of loading, while loader receives the raw value.
        // safeUnbox turns a null loading value into false, so categoryRow then receives true.
        if ((dirtyFlags & 0x1aL) != 0) {

            co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrInvisible(this.categoryRow, viewModelLoadingGetValueInverse);
            co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrGone(this.loader, viewModelLoadingGetValue);
        }
        // Only fourthLabel depends on the trigger value, which is refreshed under bits 0x1, 0x8 or
        // 0x10.
        if ((dirtyFlags & 0x19L) != 0) {

            co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrGone(this.fourthLabel, viewModelTriggerLiveGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
