/*
 * Binds a search-by-make filter screen to a CarsFilterViewModel. Views found by mapBindings are
 * handed to SearchByMakeBinding, and eighteen LiveData sources from the view model each own one
 * bit of a dirty mask. When a source changes, onFieldChange sets its bit, while setViewModel and
 * invalidateAll set two shared bits that force every source to be read again. executeBindings
 * takes and clears the mask, re-registers and reads only the sources whose bits are set, and
 * pushes their values into text views, spec boxes, range seek bars, the loader and the search
 * button. In the other direction, eleven listener adapters carry a numeric source id back into
 * onViewClicked, onRangeChanged or handleIntCallback, which route it to one view model method.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;

import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.listeners.IntActionAdapter;
import co.norraren.seezr.listeners.RangeCallbackAdapter;
import co.norraren.seezr.presentation.searchcars.bymake.CarsFilterViewModel;
import co.norraren.seezr.presentation.utils.ValueLiveData;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

import kotlin.Pair;

/**
 * Implements the three listener-target interfaces itself, so every view listener is a small
 * adapter holding this binding and a fixed id, and that id alone decides which view model call a
 * callback makes.
 */
public class SearchByMakeBinding2 extends SearchByMakeBinding implements ClickForwarder.ClickListener, IntActionAdapter.IntActionTarget, RangeCallbackAdapter.RangeListener {

    /**
     * Listener adapters are built once in the constructor and attached only in a binding pass that
     * carries the 0x80000 bit. The number in each field name equals the source id it was built
     * with, which is the value the dispatch switches at the end of the class test.
     */
    private final ViewBindingAdapters.ActionListener mCallback7;
    private final ViewBindingAdapters.ActionListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final ViewBindingAdapters.RangeListener mCallback8;
    private final ViewBindingAdapters.RangeListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final ViewBindingAdapters.ActionListener mCallback9;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback11;
    private final ViewBindingAdapters.RangeListener mCallback10;
    private final View.OnClickListener mCallback4;
    /**
     * Bit mask of pending work: bits 0x1 through 0x20000 match LiveData slots 0 to 17 in
     * onFieldChange order, 0x40000 marks a new view model and 0x80000 marks a full invalidation.
     * Every read and write takes the lock on this, and the constructor's invalidateAll call
     * replaces the starting -1 with 0x80000 before any binding runs.
     */
    private long mDirtyFlags = -1;
    /**
     * Maps layout ids of views with no bound expression to their slots in the array that
     * mapBindings fills. Slots 15 to 24 are filled through this table, and the constructor reads
     * all 25 slots, 0 to 24.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(co.norraren.seezr.R.id.toolbarLayout, 15);
        sViewIds.put(co.norraren.seezr.R.id.toolbarTitleTV, 16);
        sViewIds.put(co.norraren.seezr.R.id.filterCategoriesLayout, 17);
        sViewIds.put(co.norraren.seezr.R.id.chevronIndicatorIV, 18);
        sViewIds.put(co.norraren.seezr.R.id.filterCategoriesRecyler, 19);
        sViewIds.put(co.norraren.seezr.R.id.filter_items_bottom_sheet, 20);
        sViewIds.put(co.norraren.seezr.R.id.filterSheetTitleTV, 21);
        sViewIds.put(co.norraren.seezr.R.id.closeFiltersSheetBTN, 22);
        sViewIds.put(co.norraren.seezr.R.id.filterItemsRecycler, 23);
        sViewIds.put(co.norraren.seezr.R.id.threeDotsLoaderView, 24);
    }

    /**
     * Public entry point: mapBindings walks the inflated view tree from root and collects the 25
     * views before the private constructor casts them.
     */
    public SearchByMakeBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewIds));
    }

    /**
     * Receives the slot array and passes each view, cast to its widget type, to the superclass in
     * the order its constructor declares. A slot whose view has another type fails here with
     * ClassCastException.
     */
    private SearchByMakeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 18 is the number of LiveData slots this binding may observe, matching ids 0 to 17 in
        // onFieldChange and in the updateLiveDataRegistration calls of executeBindings.
        super(bindingComponent, root, 18
                , (android.widget.ImageView) bindings[18]
                , (android.widget.TextView) bindings[22]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.FrameLayout) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (android.widget.LinearLayout) bindings[20]
                , (androidx.recyclerview.widget.RecyclerView) bindings[23]
                , (android.widget.TextView) bindings[21]
                , (android.widget.ImageView) bindings[2]
                , (co.norraren.seezr.presentation.customviews.CarSpecBox) bindings[3]
                , (com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (co.norraren.seezr.presentation.customviews.CarSpecBox) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (co.norraren.seezr.presentation.customviews.CarSpecBox) bindings[5]
                , (co.norraren.seezr.presentation.customviews.DotsLoaderView) bindings[24]
                , (co.norraren.seezr.presentation.customviews.DotsLoaderView) bindings[14]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.Button) bindings[13]
                , (com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        // After mapBindings has located them, these fifteen views no longer need their tags to be
        // found, so the tags are cleared.
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.carSpecBox.setTag(null);
        this.crystalRangeSeekbar.setTag(null);
        this.textView3.setTag(null);
        this.carSpecBox2.setTag(null);
        this.textView4.setTag(null);
        this.crystalRangeSeekbar2.setTag(null);
        this.textView5.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.carSpecBox3.setTag(null);
        this.dotsLoaderView2.setTag(null);
        this.button.setTag(null);
        this.crystalRangeSeekbar3.setTag(null);
        this.textView7.setTag(null);
        // Stores this binding on the root under the data binding tag id, so code holding only the
        // root view can get the binding back.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback4 = new ClickForwarder(this, 4);
        // Each adapter gets this binding and its own id; a callback from a view comes back through
        // one of the dispatch methods below carrying that id.
        mCallback7 = new IntActionAdapter(this, 7);
        mCallback5 = new IntActionAdapter(this, 5);
        mCallback1 = new ClickForwarder(this, 1);
        mCallback8 = new RangeCallbackAdapter(this, 8);
        mCallback6 = new RangeCallbackAdapter(this, 6);
        mCallback2 = new ClickForwarder(this, 2);
        mCallback9 = new IntActionAdapter(this, 9);
        mCallback3 = new ClickForwarder(this, 3);
        mCallback11 = new ClickForwarder(this, 11);
        mCallback10 = new RangeCallbackAdapter(this, 10);
        // Sets the full-invalidation bit and schedules the first binding pass; no listener or
        // value reaches the views until executeBindings runs.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with 0x80000 instead of OR-ing it in. That is enough because every
     * block in executeBindings also tests that bit, so all sources are read again and the
     * listeners are attached again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * Reports whether any bit, for a LiveData slot, the view model or an invalidation, is still
     * waiting for executeBindings. It takes the same lock as every writer of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the new view model, which may be null, and sets 0x40000, which every LiveData block
     * and the plain-property block in executeBindings test. All sources are then fetched from the
     * new model and registered again. With null, each block fetches nothing, its slot is left
     * unobserved and the views receive null, 0 or false. Listeners need no rewiring, because the
     * dispatch methods read this.viewModel when they fire.
     */
    @Override
    public void setViewModel(@Nullable CarsFilterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        // Tells observers of this binding that property id 1 changed, before the views themselves
        // are refreshed.
        notifyPropertyChanged(1);
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls in a row end in one binding pass.
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered under localFieldId changes. The id is the slot given to
     * updateLiveDataRegistration in executeBindings, so the cases here must stay in step with
     * those calls. Returning true marks the binding as needing a rebind, while an unknown slot
     * returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFilterMileageRange((LiveData<Pair<Integer, Integer>>) object, fieldId);
            case 1:
                return onChangeViewModelIsServerError((LiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelFilterMake((LiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelFilterYear((LiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelSelectedMileage((LiveData<Pair<Integer, Integer>>) object, fieldId);
            case 5:
                return onChangeViewModelSelectedPrice((LiveData<Pair<Integer, Integer>>) object, fieldId);
            case 6:
                return onChangeViewModelMileageLabel((LiveData<String>) object, fieldId);
            case 7:
                return onChangeViewModelFilterModel((LiveData<String>) object, fieldId);
            case 8:
                return onChangeViewModelSelectedYear((LiveData<Pair<Integer, Integer>>) object, fieldId);
            case 9:
                return onChangeViewModelYearRange((ValueLiveData) object, fieldId);
            case 10:
                return onChangeViewModelSearchButtonAlpha((LiveData<Float>) object, fieldId);
            case 11:
                return onChangeViewModelShowModelSpec((LiveData<Boolean>) object, fieldId);
            case 12:
                return onChangeViewModelPriceRange((LiveData<Pair<Integer, Integer>>) object, fieldId);
            case 13:
                return onChangeViewModelShowResultsButton((LiveData<Boolean>) object, fieldId);
            case 14:
                return onChangeViewModelSubmodelSpecTitle((LiveData<String>) object, fieldId);
            case 15:
                return onChangeViewModelIsLoading((LiveData<Boolean>) object, fieldId);
            case 16:
                return onChangeViewModelPriceLabel((LiveData<String>) object, fieldId);
            case 17:
                return onChangeViewModelFilterMakeIcon((LiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each of the eighteen onChange methods below follows this pattern. Only fieldId 0, which is
     * how a LiveData change arrives, counts, and it ORs one bit into the mask, here 0x1 for slot
     * 0. For example, a new mileage range value sets 0x1, and the next executeBindings runs only
     * the blocks whose masks contain 0x1.
     */
    private boolean onChangeViewModelFilterMileageRange(LiveData<Pair<Integer, Integer>> ViewModelFilterMileageRange, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelIsServerError(LiveData<String> ViewModelIsServerError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelFilterMake(LiveData<String> ViewModelFilterMake, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelFilterYear(LiveData<String> ViewModelFilterYear, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewModelSelectedMileage(LiveData<Pair<Integer, Integer>> ViewModelSelectedMileage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeViewModelSelectedPrice(LiveData<Pair<Integer, Integer>> ViewModelSelectedPrice, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeViewModelMileageLabel(LiveData<String> ViewModelMileageLabel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeViewModelFilterModel(LiveData<String> ViewModelFilterModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onChangeViewModelSelectedYear(LiveData<Pair<Integer, Integer>> ViewModelSelectedYear, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Slot 9 takes a ValueLiveData instead of a typed LiveData, but it still sets a single bit,
     * 0x200.
     */
    private boolean onChangeViewModelYearRange(ValueLiveData ViewModelYearRange, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    private boolean onChangeViewModelSearchButtonAlpha(LiveData<Float> ViewModelSearchButtonAlpha, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    private boolean onChangeViewModelShowModelSpec(LiveData<Boolean> ViewModelShowModelSpec, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }

    private boolean onChangeViewModelPriceRange(LiveData<Pair<Integer, Integer>> ViewModelPriceRange, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    private boolean onChangeViewModelShowResultsButton(LiveData<Boolean> ViewModelShowResultsButton, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        return true;
    }

    private boolean onChangeViewModelSubmodelSpecTitle(LiveData<String> ViewModelSubmodelSpecTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        return true;
    }

    private boolean onChangeViewModelIsLoading(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        return true;
    }

    private boolean onChangeViewModelPriceLabel(LiveData<String> ViewModelPriceLabel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        return true;
    }

    /**
     * Slot 17 holds the highest LiveData bit, 0x20000, and the next two bits up are the view model
     * and invalidation bits. A new slot would collide with them unless those two bits and every
     * mask that uses them were moved.
     */
    private boolean onChangeViewModelFilterMakeIcon(LiveData<String> ViewModelFilterMakeIcon, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        return true;
    }

    /**
     * It swaps the mask out, reads every needed LiveData value into locals and only then writes to
     * views, so each view update in a pass uses values read in that same pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under one lock means a change that arrives while views are
        // being updated sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        CarsFilterViewModel viewModel = this.viewModel;
        // These defaults are what the views get when the view model or a LiveData value is null:
        // null text and ranges, 0f alpha, false for the button's enabled state and 0 for the step
        // sizes.
        float viewModelSearchButtonAlphaGetValue = 0f;
        Pair<Integer, Integer> viewModelFilterMileageRangeGetValue = null;
        String viewModelIsServerErrorGetValue = null;
        String viewModelFilterMakeGetValue = null;
        String viewModelFilterYearGetValue = null;
        Pair<Integer, Integer> viewModelSelectedMileageGetValue = null;
        Pair<Integer, Integer> viewModelSelectedPriceGetValue = null;
        String viewModelMileageLabelGetValue = null;
        String viewModelFilterModelGetValue = null;
        Pair<Integer, Integer> viewModelSelectedYearGetValue = null;
        Pair<Integer, Integer> viewModelYearRangeGetValue = null;
        Boolean viewModelShowModelSpecGetValue = null;
        int viewModelPriceUpper = 0;
        int viewModelMileageUpper = 0;
        String viewModelInfoText = null;
        Pair<Integer, Integer> viewModelPriceRangeGetValue = null;
        boolean viewModelShowResultsButtonGetValue = false;
        String viewModelSubmodelSpecTitleGetValue = null;
        Boolean viewModelIsLoadingGetValue = null;
        String viewModelPriceLabelGetValue = null;
        String viewModelFilterMakeIconGetValue = null;

        // 0xfffff covers all twenty bits the mask can hold, so a pass with no bits set skips every
        // read.
        if ((dirtyFlags & 0xfffffL) != 0) {
            // Each block's mask is its own slot bit plus 0xc0000, the view model and invalidation
            // bits. With only 0x10 set, this block is skipped because 0x10 & 0xc0001 is 0. The
            // selected-mileage block below runs, because 0x10 & 0xc0010 is 0x10.
            if ((dirtyFlags & 0xc0001L) != 0) {
                LiveData<Pair<Integer, Integer>> viewModelFilterMileageRange = null;
                if (viewModel != null) {
                    viewModelFilterMileageRange = viewModel.getMileageRange();
                }
                // Registers this binding as observer of the LiveData now in slot 0, replacing any
                // earlier object there; passing null leaves the slot unobserved. It runs each time
                // the block runs, since the view model may return a different object.
                updateLiveDataRegistration(0, viewModelFilterMileageRange);
                // A LiveData with no value yet yields null, which setRangeValues receives as it
                // is.
                if (viewModelFilterMileageRange != null) {
                    // read viewModel.filterMileageRange.getValue()
                    viewModelFilterMileageRangeGetValue = viewModelFilterMileageRange.getValue();
                }
            }
            // getResultsText feeds slot 1, and its value becomes the search button's text later in
            // this pass.
            if ((dirtyFlags & 0xc0002L) != 0) {
                LiveData<String> viewModelIsServerError = null;
                if (viewModel != null) {
                    viewModelIsServerError = viewModel.getResultsText();
                }
                updateLiveDataRegistration(1, viewModelIsServerError);
                if (viewModelIsServerError != null) {
                    // read viewModel.isServerError.getValue()
                    viewModelIsServerErrorGetValue = viewModelIsServerError.getValue();
                }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                LiveData<String> viewModelFilterMake = null;
                if (viewModel != null) {
                    viewModelFilterMake = viewModel.getMakeName();
                }
                updateLiveDataRegistration(2, viewModelFilterMake);
                if (viewModelFilterMake != null) {
                    // read viewModel.filterMake.getValue()
                    viewModelFilterMakeGetValue = viewModelFilterMake.getValue();
                }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                LiveData<String> viewModelFilterYear = null;
                if (viewModel != null) {
                    viewModelFilterYear = viewModel.getYearRangeLabel();
                }
                updateLiveDataRegistration(3, viewModelFilterYear);
                if (viewModelFilterYear != null) {
                    // read viewModel.filterYear.getValue()
                    viewModelFilterYearGetValue = viewModelFilterYear.getValue();
                }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                LiveData<Pair<Integer, Integer>> viewModelSelectedMileage = null;
                if (viewModel != null) {
                    viewModelSelectedMileage = viewModel.getSelectedMileageRange();
                }
                updateLiveDataRegistration(4, viewModelSelectedMileage);
                if (viewModelSelectedMileage != null) {
                    // read viewModel.selectedMileage.getValue()
                    viewModelSelectedMileageGetValue = viewModelSelectedMileage.getValue();
                }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                LiveData<Pair<Integer, Integer>> viewModelSelectedPrice = null;
                if (viewModel != null) {
                    viewModelSelectedPrice = viewModel.getSelectedPriceRange();
                }
                updateLiveDataRegistration(5, viewModelSelectedPrice);
                if (viewModelSelectedPrice != null) {
                    // read viewModel.selectedPrice.getValue()
                    viewModelSelectedPriceGetValue = viewModelSelectedPrice.getValue();
                }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                LiveData<String> viewModelMileageLabel = null;
                if (viewModel != null) {
                    viewModelMileageLabel = viewModel.getMileageLabel();
                }
                updateLiveDataRegistration(6, viewModelMileageLabel);
                if (viewModelMileageLabel != null) {
                    // read viewModel.mileageLabel.getValue()
                    viewModelMileageLabelGetValue = viewModelMileageLabel.getValue();
                }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                LiveData<String> viewModelFilterModel = null;
                if (viewModel != null) {
                    viewModelFilterModel = viewModel.getModelName();
                }
                updateLiveDataRegistration(7, viewModelFilterModel);
                if (viewModelFilterModel != null) {
                    // read viewModel.filterModel.getValue()
                    viewModelFilterModelGetValue = viewModelFilterModel.getValue();
                }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                LiveData<Pair<Integer, Integer>> viewModelSelectedYear = null;
                if (viewModel != null) {
                    viewModelSelectedYear = viewModel.getSelectedYearRange();
                }
                updateLiveDataRegistration(8, viewModelSelectedYear);
                if (viewModelSelectedYear != null) {
                    // read viewModel.selectedYear.getValue()
                    viewModelSelectedYearGetValue = viewModelSelectedYear.getValue();
                }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                LiveData viewModelYearRange = null;
                if (viewModel != null) {
                    // read viewModel.yearRange
                    viewModelYearRange = viewModel.getYearRangeSource();
                }
                updateLiveDataRegistration(9, viewModelYearRange);
                if (viewModelYearRange != null) {
                    // The slot 9 source is read as a raw LiveData, so its value needs this cast. A
                    // value of another type throws ClassCastException here.
                    viewModelYearRangeGetValue = (Pair<Integer, Integer>) viewModelYearRange.getValue();
                }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                LiveData<Float> viewModelSearchButtonAlpha = null;
                if (viewModel != null) {
                    viewModelSearchButtonAlpha = viewModel.getProgress();
                }
                updateLiveDataRegistration(10, viewModelSearchButtonAlpha);
                Float viewModelSearchButtonAlphaValue = null;
                if (viewModelSearchButtonAlpha != null) {
                    // read viewModel.searchButtonAlpha.getValue()
                    viewModelSearchButtonAlphaValue = viewModelSearchButtonAlpha.getValue();
                }
                // A null Float is not unboxed, so the alpha keeps its default of 0f, which leaves
                // the button fully transparent.
                if (viewModelSearchButtonAlphaValue != null) {
                    viewModelSearchButtonAlphaGetValue = viewModelSearchButtonAlphaValue;
                }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                LiveData<Boolean> viewModelShowModelSpec = null;
                if (viewModel != null) {
                    viewModelShowModelSpec = viewModel.getHasSubmodel();
                }
                updateLiveDataRegistration(11, viewModelShowModelSpec);
                if (viewModelShowModelSpec != null) {
                    // read viewModel.showModelSpec.getValue()
                    viewModelShowModelSpecGetValue = viewModelShowModelSpec.getValue();
                }
            }
            // These three plain getters are not LiveData and register no observer. Only a new view
            // model or invalidateAll refreshes the step sizes and the currency label; changing
            // them inside the view model alone does not update the views.
            if ((dirtyFlags & 0xc0000L) != 0) {
                if (viewModel != null) {
                    viewModelPriceUpper = viewModel.getPriceSteps();
                    viewModelMileageUpper = viewModel.getMileageSteps();
                    viewModelInfoText = viewModel.getCurrencyLabel();
                }
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                LiveData<Pair<Integer, Integer>> viewModelPriceRange = null;
                if (viewModel != null) {
                    viewModelPriceRange = viewModel.getPriceRange();
                }
                updateLiveDataRegistration(12, viewModelPriceRange);
                if (viewModelPriceRange != null) {
                    // read viewModel.priceRange.getValue()
                    viewModelPriceRangeGetValue = viewModelPriceRange.getValue();
                }
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                LiveData<Boolean> viewModelShowResultsButton = null;
                if (viewModel != null) {
                    viewModelShowResultsButton = viewModel.getHasResults();
                }
                // safeUnbox turns a missing LiveData or a null value into false, so the button
                // stays disabled until getHasResults holds true.
                updateLiveDataRegistration(13, viewModelShowResultsButton);
                // read viewModel.showResultsButton.getValue()
                viewModelShowResultsButtonGetValue = ViewDataBinding.safeUnbox(viewModelShowResultsButton != null ? viewModelShowResultsButton.getValue() : null);
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                LiveData<String> viewModelSubmodelSpecTitle = null;
                if (viewModel != null) {
                    viewModelSubmodelSpecTitle = viewModel.getSubmodelName();
                }
                updateLiveDataRegistration(14, viewModelSubmodelSpecTitle);
                if (viewModelSubmodelSpecTitle != null) {
                    // read viewModel.submodelSpecTitle.getValue()
                    viewModelSubmodelSpecTitleGetValue = viewModelSubmodelSpecTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc8000L) != 0) {
                LiveData<Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(15, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }
            }
            // 0xd0000 here and 0xe0000 for slot 17 follow the same rule as the 0xc... masks above:
            // the slot bit 0x10000 or 0x20000 added to 0xc0000.
            if ((dirtyFlags & 0xd0000L) != 0) {
                LiveData<String> viewModelPriceLabel = null;
                if (viewModel != null) {
                    viewModelPriceLabel = viewModel.getPriceLabel();
                }
                updateLiveDataRegistration(16, viewModelPriceLabel);
                if (viewModelPriceLabel != null) {
                    // read viewModel.priceLabel.getValue()
                    viewModelPriceLabelGetValue = viewModelPriceLabel.getValue();
                }
            }
            if ((dirtyFlags & 0xe0000L) != 0) {
                LiveData<String> viewModelFilterMakeIcon = null;
                if (viewModel != null) {
                    viewModelFilterMakeIcon = viewModel.getMakeLogo();
                }
                updateLiveDataRegistration(17, viewModelFilterMakeIcon);
                if (viewModelFilterMakeIcon != null) {
                    // read viewModel.filterMakeIcon.getValue()
                    viewModelFilterMakeIconGetValue = viewModelFilterMakeIcon.getValue();
                }
            }
        }

        // Listeners are attached only on a full invalidation, which the constructor triggers once.
        // setViewModel does not set 0x80000, so a new view model keeps these same listeners.
        if ((dirtyFlags & 0x80000L) != 0) {
            this.imageView2.setOnClickListener(this.mCallback1);
            this.carSpecBox.setOnClickListener(this.mCallback2);
            // On the first seek bar, the change listener goes to handleIntCallback with id 9,
            // which calls commitMileageRange. The final listener goes to onRangeChanged with id
            // 10, which passes the new pair to setMileageRange.
            ViewBindingAdapters.setRangeChangeListener(this.crystalRangeSeekbar, this.mCallback9);
            ViewBindingAdapters.setRangeFinalListener(this.crystalRangeSeekbar, this.mCallback10);
            this.carSpecBox2.setOnClickListener(this.mCallback3);
            // On the second seek bar, id 7 commits the price range and id 8 passes the pair to
            // setPriceRange.
            ViewBindingAdapters.setRangeChangeListener(this.crystalRangeSeekbar2, this.mCallback7);
            ViewBindingAdapters.setRangeFinalListener(this.crystalRangeSeekbar2, this.mCallback8);
            this.carSpecBox3.setOnClickListener(this.mCallback4);
            this.button.setOnClickListener(this.mCallback11);
            // On the third seek bar, id 5 commits the year range and id 6 passes the pair to
            // setYearRange.
            ViewBindingAdapters.setRangeChangeListener(this.crystalRangeSeekbar3, this.mCallback5);
            ViewBindingAdapters.setRangeFinalListener(this.crystalRangeSeekbar3, this.mCallback6);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {
            ViewBindingAdapters.loadImage(this.imageView3, viewModelFilterMakeIconGetValue);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            this.carSpecBox.setSpecValue(viewModelFilterMakeGetValue);
        }
        // The first seek bar takes its values from getMileageRange and its bounds from
        // getSelectedMileageRange. Each is written only when its own slot bit or a shared bit is
        // set.
        if ((dirtyFlags & 0xc0001L) != 0) {
            ViewBindingAdapters.setRangeValues(this.crystalRangeSeekbar, viewModelFilterMileageRangeGetValue);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            ViewBindingAdapters.setRangeBounds(this.crystalRangeSeekbar, viewModelSelectedMileageGetValue);
        }
        // Mileage steps go to the first seek bar and price steps to the second, while the third
        // seek bar gets no step size from this binding.
        if ((dirtyFlags & 0xc0000L) != 0) {
            ViewBindingAdapters.setStepSize(this.crystalRangeSeekbar, viewModelMileageUpper);
            TextViewBindingAdapter.setText(this.textView4, viewModelInfoText);
            ViewBindingAdapters.setStepSize(this.crystalRangeSeekbar2, viewModelPriceUpper);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            TextViewBindingAdapter.setText(this.textView3, viewModelMileageLabelGetValue);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            this.carSpecBox2.setSpecValue(viewModelFilterModelGetValue);
        }
        // The second seek bar follows the same split as the first: values from getPriceRange in
        // slot 12, bounds from getSelectedPriceRange in slot 5.
        if ((dirtyFlags & 0xc1000L) != 0) {
            ViewBindingAdapters.setRangeValues(this.crystalRangeSeekbar2, viewModelPriceRangeGetValue);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            ViewBindingAdapters.setRangeBounds(this.crystalRangeSeekbar2, viewModelSelectedPriceGetValue);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            TextViewBindingAdapter.setText(this.textView5, viewModelPriceLabelGetValue);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            this.carSpecBox3.setSpecValue(viewModelSubmodelSpecTitleGetValue);
        }
        // The submodel spec box gets its text from slot 14 and its visibility from slot 11, so the
        // box can be hidden while it still holds an older title.
        if ((dirtyFlags & 0xc0800L) != 0) {
            ViewBindingAdapters.setVisibleOrGone(this.carSpecBox3, viewModelShowModelSpecGetValue);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            ViewBindingAdapters.setVisibleOrGone(this.dotsLoaderView2, viewModelIsLoadingGetValue);
        }
        // The alpha is applied only when the build SDK is 11 or higher. On older builds the value
        // is read but left unused.
        if ((dirtyFlags & 0xc0400L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.button.setAlpha(viewModelSearchButtonAlphaGetValue);
        }
        // The search button's enabled state, alpha and text come from three separate slots, 13, 10
        // and 1, so each can change without touching the others.
        if ((dirtyFlags & 0xc2000L) != 0) {
            this.button.setEnabled(viewModelShowResultsButtonGetValue);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            TextViewBindingAdapter.setText(this.button, viewModelIsServerErrorGetValue);
        }
        // The third seek bar takes its values from getYearRangeSource in slot 9 and its bounds
        // from getSelectedYearRange in slot 8.
        if ((dirtyFlags & 0xc0200L) != 0) {
            ViewBindingAdapters.setRangeValues(this.crystalRangeSeekbar3, viewModelYearRangeGetValue);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            ViewBindingAdapters.setRangeBounds(this.crystalRangeSeekbar3, viewModelSelectedYearGetValue);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            TextViewBindingAdapter.setText(this.textView7, viewModelFilterYearGetValue);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onRangeChanged(int sourceId, Pair<Integer, Integer> callbackArg_1) {
        // localize variables for thread safety
        switch(sourceId) {
            // Only ids 6, 8 and 10 reach this method, from the final listeners of the three seek
            // bars, and any other id is ignored. A null view model drops the pair without error.
            case 8: {
                // viewModel.setPriceRange(callbackArg_1)
                CarsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setPriceRange(callbackArg_1);
                }
                break;
            }
            case 6: {
                // viewModel.setYearRange(callbackArg_1)
                CarsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setYearRange(callbackArg_1);
                }
                break;
            }
            case 10: {
                // viewModel.setMileageRange(callbackArg_1)
                CarsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setMileageRange(callbackArg_1);
                }
                break;
            }
        }
    }

    /**
     * Click ids map as the constructor wired them: 1 from imageView2, 2 to 4 from the make, model
     * and submodel spec boxes, and 11 from the search button. Clicks that arrive before
     * setViewModel are dropped.
     */
    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // Check Object null for Listeners
        switch(sourceId) {
            case 4: {
                CarsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openSubmodelPicker();
                }
                break;
            }
            case 3: {
                CarsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openModelPicker();
                }
                break;
            }
            case 2: {
                CarsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openMakePicker();
                }
                break;
            }
            case 11: {
                CarsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.submitSearch();
                }
                break;
            }
            case 1: {
                // viewModel != null
                CarsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sendInitialCommand();
                }
                break;
            }
        }
    }

    /**
     * Receives the seek bars' change callbacks, which carry only an id. Ids 5, 7 and 9 commit the
     * year, price and mileage ranges, and no pair value is passed along.
     */
    public final void handleIntCallback(int sourceId) {
        // localize variables for thread safety
        switch(sourceId) {
            case 9: {
                CarsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.commitMileageRange();
                }
                break;
            }
            case 7: {
                CarsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.commitPriceRange();
                }
                break;
            }
            case 5: {
                CarsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.commitYearRange();
                }
                break;
            }
        }
    }
}
