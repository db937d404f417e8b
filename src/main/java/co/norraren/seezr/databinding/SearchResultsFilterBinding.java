/*
 * Keeps a search-filter screen's views in step with a SearchResultsViewModel through data binding.
 * Each of fifteen LiveData values gets a local field id and a dirty bit; onFieldChange sets the
 * bit, and executeBindings later re-reads only the flagged values and pushes them into text, seek
 * bars, visibility and height. Two extra bits mark a view-model swap (0x8000) and a full refresh
 * (0x10000), and the full refresh also attaches the click, text and range listeners. User input
 * flows back the other way: text edits go into the query LiveData, and clicks and final ranges
 * become view-model calls routed by numeric source ids.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import co.norraren.seezr.BR;
import co.norraren.seezr.R;
import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.listeners.RangeCallbackAdapter;
import co.norraren.seezr.presentation.searchcars.searchresults.SearchResultsViewModel;
import co.norraren.seezr.presentation.utils.StringLiveData;
import co.norraren.seezr.presentation.utils.ValueLiveData;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

import kotlin.Pair;

/**
 * Implements both callback interfaces so the three RangeCallbackAdapter and three ClickForwarder
 * instances built in the constructor can call back into onRangeChanged and onViewClicked with
 * their source ids.
 */
public class SearchResultsFilterBinding extends SearchFiltersBinding implements RangeCallbackAdapter.RangeListener, ClickForwarder.ClickListener {

    /**
     * Views with these ids fill array slots 13 to 19; the lower slots are filled from the layout's
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewIndexes = new android.util.SparseIntArray();

    static {
        sViewIndexes.put(R.id.appBarLayout, 13);
        sViewIndexes.put(R.id.bottomSheet, 14);
        sViewIndexes.put(R.id.applyButton, 15);
        sViewIndexes.put(R.id.applyLabel, 16);
        sViewIndexes.put(R.id.bottomShadow, 17);
        sViewIndexes.put(R.id.content, 18);
        sViewIndexes.put(R.id.search, 19);
    }

    /**
     * Inverse binding for searchInput: after each text edit it copies the current text into the
     * view model's search-make query LiveData, and with no view model or a null LiveData the edit
     * is dropped. Setting that LiveData fires local field 8, whose rebind writes the same text
     * back; TextViewBindingAdapter.setText skips unchanged text, so this does not loop.
     */
    private InverseBindingListener searchTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String val = searchInput.getText().toString();
            SearchResultsViewModel viewModel = mSearchResultsViewModel;
            if (viewModel != null) {
                MutableLiveData<String> liveData = viewModel.getSearchMakeQuery();
                if (liveData != null) {
                    liveData.setValue(val);
                }
            }
        }
    };
    /**
     * The three range listeners and three click listeners are created once in the constructor and
     * attached only in the 0x10000 pass of executeBindings.
     */
    private final ViewBindingAdapters.RangeListener priceRangeListener;
    private final ViewBindingAdapters.RangeListener mileageRangeListener;
    private final ViewBindingAdapters.RangeListener yearRangeListener;
    private final View.OnClickListener searchClickListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener clearClickListener;
    // views
    private final TextView clearButton;
    /**
     * One bit per pending update: bit 1 << n for local LiveData field n (0 to 14), 0x8000 for a
     * new view model and 0x10000 for a full refresh. It starts at -1 (all bits), which the
     * constructor's invalidateAll narrows to 0x10000. It is always read and written under
     * synchronized(this).
     */
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the inflated root and returns 20 view slots, which the private constructor
     * spreads into the superclass fields.
     */
    public SearchResultsFilterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewIndexes));
    }

    private SearchResultsFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable local fields, matching the ids 0 to 14 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 15
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.FrameLayout) bindings[17]
                , (android.widget.AutoCompleteTextView) bindings[2]
                , (com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (co.norraren.seezr.presentation.customviews.ListingsNoInternetView) bindings[18]
                , (android.widget.TextView) bindings[5]
                , (com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageButton) bindings[14]
                , (co.norraren.seezr.presentation.customviews.DotsLoaderView) bindings[19]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[13]
                , (com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the binding tags mapBindings used to locate these views; they are not needed once
        // the views are mapped.
        this.categoryIcon.setTag(null);
        this.searchInput.setTag(null);
        this.clearButton = (android.widget.TextView) bindings[10];
        this.clearButton.setTag(null);
        this.priceSeekBar.setTag(null);
        this.priceMinLabel.setTag(null);
        this.priceMaxLabel.setTag(null);
        this.yearSeekBar.setTag(null);
        this.resultsCountLabel.setTag(null);
        this.filterContainer.setTag(null);
        this.emptyStateLabel.setTag(null);
        this.bottomContainer.setTag(null);
        this.mileageSeekBar.setTag(null);
        this.applyLabel.setTag(null);
        // Registering the binding on the root lets the library find this instance again from the
        // view, for example through DataBindingUtil.getBinding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each id here must match a case in onRangeChanged (1 to 3) or onViewClicked (4 to 6). For
        // example, priceRangeListener carries id 3, so onRangeChanged calls setPriceRange for it,
        // and executeBindings attaches it to yearSeekBar.
        priceRangeListener = new RangeCallbackAdapter(this, 3);
        searchClickListener = new ClickForwarder(this, 4);
        backClickListener = new ClickForwarder(this, 5);
        clearClickListener = new ClickForwarder(this, 6);
        yearRangeListener = new RangeCallbackAdapter(this, 1);
        mileageRangeListener = new RangeCallbackAdapter(this, 2);
        // Sets only the full-refresh bit and schedules a pass, so the first executeBindings wires
        // the listeners and reads every value.
        invalidateAll();
    }

    /**
     * Each onChange method handles one LiveData. For BR._all, meaning the whole value changed, it
     * sets that field's dirty bit (here 0x4, for field 2) and returns true so the base class
     * schedules a rebind; any other field id is ignored and returns false.
     */
    private boolean onChangeSearchResultsViewModelMakeNames(LiveData<String[]> searchResultsViewModelMakeNames, int fieldId) {

        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 1, bit 0x2: the mileage bounds, later applied to priceSeekBar's range.
     */
    private boolean onChangeSearchResultsViewModelMileageBounds(LiveData<Pair<Integer, Integer>> searchResultsViewModelMileageBounds, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchResultsViewModelYearRangeLabel(LiveData<String> searchResultsViewModelYearRangeLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchResultsViewModelSelectedMileageRange(LiveData<Pair<Integer, Integer>> searchResultsViewModelSelectedMileageRange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchResultsViewModelSelectedPriceRange(LiveData<Pair<Integer, Integer>> searchResultsViewModelSelectedPriceRange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchResultsViewModelMileageRangeLabel(LiveData<String> searchResultsViewModelMileageRangeLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 13 uses bit 0x2000, which is 1 << 13; bit numbers follow the local field ids, not the
     * order of these methods.
     */
    private boolean onChangeSearchResultsViewModelPriceBounds(LiveData<Pair<Integer, Integer>> searchResultsViewModelPriceBounds, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchResultsViewModelYearBounds(ValueLiveData<Pair<Integer, Integer>> searchResultsViewModelYearBounds, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchResultsViewModelMakeQuery(StringLiveData searchResultsViewModelMakeQuery, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchResultsViewModelSelectedYearRange(LiveData<Pair<Integer, Integer>> searchResultsViewModelSelectedYearRange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchResultsViewModelToolbarStyle(LiveData<Integer> searchResultsViewModelToolbarStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchResultsViewModelToolbarHeight(LiveData<Integer> searchResultsViewModelToolbarHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 12, bit 0x1000: the value that decides whether searchInput is visible.
     */
    private boolean onChangeSearchResultsViewModelMakeOnlyFilter(LiveData<Boolean> searchResultsViewModelMakeOnlyFilter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0, bit 0x1: resetEnabled, which drives clearButton's enabled state.
     */
    private boolean onChangeSearchResultsViewModelResetEnabled(LiveData<Boolean> searchResultsViewModelResetEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchResultsViewModelPriceRangeLabel(LiveData<String> searchResultsViewModelPriceRangeLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the local field id given to updateLiveDataRegistration. The cast in each case
     * relies on the id-to-LiveData pairing in executeBindings, so an id must be changed in both
     * places together. Unknown ids return false and schedule nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSearchResultsViewModelResetEnabled((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeSearchResultsViewModelMileageBounds((LiveData<Pair<Integer, Integer>>) object, fieldId);
            case 2:
                return onChangeSearchResultsViewModelMakeNames((LiveData<String[]>) object, fieldId);
            case 3:
                return onChangeSearchResultsViewModelToolbarHeight((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeSearchResultsViewModelYearRangeLabel((LiveData<String>) object, fieldId);
            case 5:
                return onChangeSearchResultsViewModelSelectedMileageRange((LiveData<Pair<Integer, Integer>>) object, fieldId);
            case 6:
                return onChangeSearchResultsViewModelSelectedPriceRange((LiveData<Pair<Integer, Integer>>) object, fieldId);
            case 7:
                return onChangeSearchResultsViewModelMileageRangeLabel((LiveData<String>) object, fieldId);
            case 8:
                return onChangeSearchResultsViewModelMakeQuery((StringLiveData) object, fieldId);
            case 9:
                return onChangeSearchResultsViewModelSelectedYearRange((LiveData<Pair<Integer, Integer>>) object, fieldId);
            case 10:
                return onChangeSearchResultsViewModelToolbarStyle((LiveData<Integer>) object, fieldId);
            case 11:
                return onChangeSearchResultsViewModelYearBounds((ValueLiveData<Pair<Integer, Integer>>) object, fieldId);
            case 12:
                return onChangeSearchResultsViewModelMakeOnlyFilter((LiveData<Boolean>) object, fieldId);
            case 13:
                return onChangeSearchResultsViewModelPriceBounds((LiveData<Pair<Integer, Integer>>) object, fieldId);
            case 14:
                return onChangeSearchResultsViewModelPriceRangeLabel((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and clears them in one locked step, so a change arriving while
        // views are being updated sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read once. If it is null, every value below keeps its default (null, 0
        // or false) and each registration call gets null, which drops observation of the previous
        // view model's LiveData.
        SearchResultsViewModel ui = this.mSearchResultsViewModel;
        Pair<Integer, Integer> mileageBounds = null;
        int toolbarStyle = 0;
        Pair<Integer, Integer> selectedMileageRange = null;
        String[] makeNames = null;
        Pair<Integer, Integer> selectedYearRange = null;
        Pair<Integer, Integer> priceBounds = null;
        String mileageRangeLabel = null;
        boolean searchResultsViewModelResetEnabledGet = false;
        String priceRangeLabel = null;
        int searchResultsViewModelPriceSteps = 0;
        Integer toolbarHeight = null;
        Boolean makeOnlyFilter = null;
        String makeQuery = null;
        String currencyText = null;
        int searchResultsViewModelMileageSteps = 0;
        Pair<Integer, Integer> yearBounds = null;
        Pair<Integer, Integer> selectedPriceRange = null;
        String yearRangeLabel = null;
        // 0x1ffff covers all 17 bits; with none set there is nothing to read.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Each read block fires when its own field bit, the view-model bit 0x8000 or the
            // full-refresh bit 0x10000 is set. Example: if only selectedPriceRange changed,
            // dirtyFlags is 0x40, which matches 0x18040 and no other mask. Only that value is
            // re-read, and only yearSeekBar's selected range is written.
            if ((dirtyFlags & 0x18001L) != 0) {
                // read ui.resetEnabled
                LiveData<Boolean> searchResultsViewModelResetEnabled = null;
                if (ui != null) {
                    // read ui.resetEnabled
                    searchResultsViewModelResetEnabled = ui.getResetEnabled();
                }
                // Registers this LiveData under field 0, replacing any earlier one, so its changes
                // reach onFieldChange. safeUnbox turns a null value into false, which leaves
                // clearButton disabled.
                updateLiveDataRegistration(0, searchResultsViewModelResetEnabled);
                // read ui.resetEnabled.get()
                searchResultsViewModelResetEnabledGet = ViewDataBinding.safeUnbox(searchResultsViewModelResetEnabled != null ? searchResultsViewModelResetEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                // read ui.mileageBounds
                LiveData<Pair<Integer, Integer>> searchResultsViewModelMileageBounds = null;
                if (ui != null) {
                    // read ui.mileageBounds
                    searchResultsViewModelMileageBounds = ui.getMileageBounds();
                }
                updateLiveDataRegistration(1, searchResultsViewModelMileageBounds);
                // read ui.mileageBounds.get()
                if (searchResultsViewModelMileageBounds != null) mileageBounds = searchResultsViewModelMileageBounds.getValue();
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                // read ui.makeNames
                LiveData<String[]> searchResultsViewModelMakeNames = null;
                if (ui != null) {
                    // read ui.makeNames
                    searchResultsViewModelMakeNames = ui.getMakeNames();
                }
                updateLiveDataRegistration(2, searchResultsViewModelMakeNames);
                // read ui.makeNames.get()
                if (searchResultsViewModelMakeNames != null) makeNames = searchResultsViewModelMakeNames.getValue();
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                // read ui.toolbarHeight
                LiveData<Integer> searchResultsViewModelToolbarHeight = null;
                if (ui != null) {
                    // read ui.toolbarHeight
                    searchResultsViewModelToolbarHeight = ui.getToolbarHeight();
                }
                updateLiveDataRegistration(3, searchResultsViewModelToolbarHeight);
                // read ui.toolbarHeight.get()
                if (searchResultsViewModelToolbarHeight != null) toolbarHeight = searchResultsViewModelToolbarHeight.getValue();
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                // read ui.yearRangeLabel
                LiveData<String> searchResultsViewModelYearRangeLabel = null;
                if (ui != null) {
                    // read ui.yearRangeLabel
                    searchResultsViewModelYearRangeLabel = ui.getYearRangeLabel();
                }
                updateLiveDataRegistration(4, searchResultsViewModelYearRangeLabel);
                // read ui.yearRangeLabel.get()
                if (searchResultsViewModelYearRangeLabel != null) yearRangeLabel = searchResultsViewModelYearRangeLabel.getValue();
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                // read ui.selectedMileageRange
                LiveData<Pair<Integer, Integer>> searchResultsViewModelSelectedMileageRange = null;
                if (ui != null) {
                    // read ui.selectedMileageRange
                    searchResultsViewModelSelectedMileageRange = ui.getSelectedMileageRange();
                }
                updateLiveDataRegistration(5, searchResultsViewModelSelectedMileageRange);
                // read ui.selectedMileageRange.get()
                if (searchResultsViewModelSelectedMileageRange != null) selectedMileageRange = searchResultsViewModelSelectedMileageRange.getValue();
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                // read ui.selectedPriceRange
                LiveData<Pair<Integer, Integer>> searchResultsViewModelSelectedPriceRange = null;
                if (ui != null) {
                    // read ui.selectedPriceRange
                    searchResultsViewModelSelectedPriceRange = ui.getSelectedPriceRange();
                }
                updateLiveDataRegistration(6, searchResultsViewModelSelectedPriceRange);
                // read ui.selectedPriceRange.get()
                if (searchResultsViewModelSelectedPriceRange != null) selectedPriceRange = searchResultsViewModelSelectedPriceRange.getValue();
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                // read ui.mileageRangeLabel
                LiveData<String> searchResultsViewModelMileageRangeLabel = null;
                if (ui != null) {
                    // read ui.mileageRangeLabel
                    searchResultsViewModelMileageRangeLabel = ui.getMileageRangeLabel();
                }
                updateLiveDataRegistration(7, searchResultsViewModelMileageRangeLabel);
                // read ui.mileageRangeLabel.get()
                if (searchResultsViewModelMileageRangeLabel != null) mileageRangeLabel = searchResultsViewModelMileageRangeLabel.getValue();
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                // read ui.makeQuery
                LiveData<String> searchResultsViewModelMakeQuery = null;
                if (ui != null) {
                    // read ui.makeQuery
                    searchResultsViewModelMakeQuery = ui.getSearchMakeQuery();
                }
                // Field 8 observes the same LiveData the searchTextWatcher writes, so typed text
                // comes back through this path.
                updateLiveDataRegistration(8, searchResultsViewModelMakeQuery);
                // read ui.makeQuery.get()
                if (searchResultsViewModelMakeQuery != null) makeQuery = searchResultsViewModelMakeQuery.getValue();
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                // read ui.selectedYearRange
                LiveData<Pair<Integer, Integer>> searchResultsViewModelSelectedYearRange = null;
                if (ui != null) {
                    // read ui.selectedYearRange
                    searchResultsViewModelSelectedYearRange = ui.getSelectedYearRange();
                }
                updateLiveDataRegistration(9, searchResultsViewModelSelectedYearRange);
                // read ui.selectedYearRange.get()
                if (searchResultsViewModelSelectedYearRange != null) selectedYearRange = searchResultsViewModelSelectedYearRange.getValue();
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                // read ui.toolbarStyle
                LiveData<Integer> searchResultsViewModelToolbarStyle = null;
                if (ui != null) {
                    // read ui.toolbarStyle
                    searchResultsViewModelToolbarStyle = ui.getToolbarStyle();
                }
                // safeUnbox turns a missing style into 0, which is then passed to
                // setTextAppearance.
                updateLiveDataRegistration(10, searchResultsViewModelToolbarStyle);
                // read ui.toolbarStyle.get()
                toolbarStyle = ViewDataBinding.safeUnbox(searchResultsViewModelToolbarStyle != null ? searchResultsViewModelToolbarStyle.getValue() : null);
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                // read ui.yearBounds
                LiveData<Pair<Integer, Integer>> searchResultsViewModelYearBounds = null;
                if (ui != null) {
                    // read ui.yearBounds
                    searchResultsViewModelYearBounds = ui.getYearBounds();
                }
                updateLiveDataRegistration(11, searchResultsViewModelYearBounds);
                // read ui.yearBounds.get()
                if (searchResultsViewModelYearBounds != null) yearBounds = searchResultsViewModelYearBounds.getValue();
            }
            // makeOnlyFilter stays a nullable Boolean here and is handed to setVisibleOrGone as
            // is.
            if ((dirtyFlags & 0x19000L) != 0) {
                // read ui.makeOnlyFilter
                LiveData<Boolean> searchResultsViewModelMakeOnlyFilter = null;
                if (ui != null) {
                    // read ui.makeOnlyFilter
                    searchResultsViewModelMakeOnlyFilter = ui.isMakeOnly();
                }
                updateLiveDataRegistration(12, searchResultsViewModelMakeOnlyFilter);
                // read ui.makeOnlyFilter.get()
                if (searchResultsViewModelMakeOnlyFilter != null) makeOnlyFilter = searchResultsViewModelMakeOnlyFilter.getValue();
            }
            // These three are plain getters that are not observed. They refresh only when a view
            // model is set or everything is invalidated, so later changes inside the view model do
            // not reach the views on their own.
            if ((dirtyFlags & 0x18000L) != 0) {
                if (ui != null) {
                    // read ui.priceSteps
                    searchResultsViewModelPriceSteps = ui.getPriceSteps();
                    // read ui.mileageSteps
                    searchResultsViewModelMileageSteps = ui.getMileageSteps();
                    // read ui.currencyText
                    currencyText = ui.getCurrencyText();
                }
            }
            // Price bounds use mask 0x1a000 and the price label uses 0x1c000; each is 0x18000 plus
            // its own bit, 0x2000 for field 13 and 0x4000 for field 14.
            if ((dirtyFlags & 0x1a000L) != 0) {
                // read ui.priceBounds
                LiveData<Pair<Integer, Integer>> searchResultsViewModelPriceBounds = null;
                if (ui != null) {
                    // read ui.priceBounds
                    searchResultsViewModelPriceBounds = ui.getPriceBounds();
                }
                updateLiveDataRegistration(13, searchResultsViewModelPriceBounds);
                // read ui.priceBounds.get()
                if (searchResultsViewModelPriceBounds != null) priceBounds = searchResultsViewModelPriceBounds.getValue();
            }
            if ((dirtyFlags & 0x1c000L) != 0) {
                // read ui.priceRangeLabel
                LiveData<String> searchResultsViewModelPriceRangeLabel = null;
                if (ui != null) {
                    // read ui.priceRangeLabel
                    searchResultsViewModelPriceRangeLabel = ui.getPriceRangeLabel();
                }
                updateLiveDataRegistration(14, searchResultsViewModelPriceRangeLabel);
                // read ui.priceRangeLabel.get()
                if (searchResultsViewModelPriceRangeLabel != null) priceRangeLabel = searchResultsViewModelPriceRangeLabel.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10000L) != 0) {
            // Listeners are attached only on a full refresh because they do not depend on
            // view-model values. categoryIcon goes to id 5 (sendInitialCommand), clearButton to id
            // 4 (search) and emptyStateLabel to id 6 (toggleHeader).
            this.categoryIcon.setOnClickListener(backClickListener);
            // Installs the inverse watcher; the three null arguments leave no before, on or after
            // text callbacks.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchTextWatcher);
            // read ui.search()
            this.clearButton.setOnClickListener(searchClickListener);
            // Final-range listeners by id: priceSeekBar gets id 2 (setMileageRange), yearSeekBar
            // id 3 (setPriceRange) and mileageSeekBar id 1 (setYearRange). Each matches the values
            // that bar is shown below.
            ViewBindingAdapters.setRangeFinalListener(this.priceSeekBar, mileageRangeListener);
            ViewBindingAdapters.setRangeFinalListener(this.yearSeekBar, priceRangeListener);
            this.emptyStateLabel.setOnClickListener(clearClickListener);
            ViewBindingAdapters.setRangeFinalListener(this.mileageSeekBar, yearRangeListener);
        }
        // setText leaves searchInput alone when the text is unchanged, so the echo of the user's
        // own edit does not replace what they are typing.
        if ((dirtyFlags & 0x18100L) != 0) {
            // read ui.makeQuery.get()
            TextViewBindingAdapter.setText(this.searchInput, makeQuery);
        }
        // A null array leaves the existing adapter in place; otherwise a new ArrayAdapter is built
        // from the array on every change of makeNames.
        if ((dirtyFlags & 0x18004L) != 0) {
            // read ui.makeNames.get()
            if (makeNames != null) {
                this.searchInput.setAdapter(new ArrayAdapter<>(this.searchInput.getContext(), android.R.layout.select_dialog_item, makeNames));
            }
        }
        // setVisibleOrGone receives the boxed Boolean, which is null when there is no view model
        // or no value.
        if ((dirtyFlags & 0x19000L) != 0) {
            // read setVisible(searchInput, ui.makeOnlyFilter.get())
            ViewBindingAdapters.setVisibleOrGone(this.searchInput, makeOnlyFilter);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            // read ui.resetEnabled.get()
            // read setEnabled(clearButton, ui.resetEnabled.get())
            this.clearButton.setEnabled(searchResultsViewModelResetEnabledGet);
        }
        // priceSeekBar is driven by the mileage values: its bounds come from mileageBounds, its
        // selection from selectedMileageRange and its step size from mileageSteps.
        if ((dirtyFlags & 0x18002L) != 0) {
            // read setRange(priceSeekBar, ui.mileageBounds.get())
            ViewBindingAdapters.setRangeValues(this.priceSeekBar, mileageBounds);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            // read setSelectedRange(priceSeekBar, ui.selectedMileageRange.get())
            ViewBindingAdapters.setRangeBounds(this.priceSeekBar, selectedMileageRange);
        }
        // Refreshed only with a new view model or a full refresh; priceMaxLabel shows currencyText
        // and yearSeekBar takes priceSteps as its step.
        if ((dirtyFlags & 0x18000L) != 0) {
            ViewBindingAdapters.setStepSize(this.priceSeekBar, searchResultsViewModelMileageSteps);
            TextViewBindingAdapter.setText(this.priceMaxLabel, currencyText);
            ViewBindingAdapters.setStepSize(this.yearSeekBar, searchResultsViewModelPriceSteps);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            // read setText(priceMinLabel, ui.mileageRangeLabel.get())
            TextViewBindingAdapter.setText(this.priceMinLabel, mileageRangeLabel);
        }
        // yearSeekBar carries the price values: priceBounds here and selectedPriceRange below.
        if ((dirtyFlags & 0x1a000L) != 0) {
            // read setRange(yearSeekBar, ui.priceBounds.get())
            ViewBindingAdapters.setRangeValues(this.yearSeekBar, priceBounds);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            // read setSelectedRange(yearSeekBar, ui.selectedPriceRange.get())
            ViewBindingAdapters.setRangeBounds(this.yearSeekBar, selectedPriceRange);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            // read setText(resultsCountLabel, ui.priceRangeLabel.get())
            TextViewBindingAdapter.setText(this.resultsCountLabel, priceRangeLabel);
        }
        // toolbarStyle is a style resource: the header toggle's text takes its appearance.
        if ((dirtyFlags & 0x18400L) != 0) {
            androidx.core.widget.TextViewCompat.setTextAppearance(this.emptyStateLabel, toolbarStyle);
        }
        // animateHeight receives the boxed height, which is null when there is no view model or no
        // value.
        if ((dirtyFlags & 0x18008L) != 0) {
            // read setHeight(bottomContainer, ui.toolbarHeight.get())
            ViewBindingAdapters.animateHeight(this.bottomContainer, toolbarHeight);
        }
        // mileageSeekBar carries the year values: yearBounds for its range and selectedYearRange
        // for its selection, while applyLabel shows yearRangeLabel.
        if ((dirtyFlags & 0x18800L) != 0) {
            // read setRange(mileageSeekBar, ui.yearBounds.get())
            ViewBindingAdapters.setRangeValues(this.mileageSeekBar, yearBounds);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            // read setSelectedRange(mileageSeekBar, ui.selectedYearRange.get())
            ViewBindingAdapters.setRangeBounds(this.mileageSeekBar, selectedYearRange);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            // read setText(applyLabel, ui.yearRangeLabel.get())
            TextViewBindingAdapter.setText(this.applyLabel, yearRangeLabel);
        }

    }

    /**
     * Replaces the pending bits with 0x10000 instead of adding to them. Every read and write mask
     * includes that bit, so one pass still refreshes all values and rewires the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the all-bits -1 start value before the constructor runs
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x8000 so the next pass re-reads every LiveData and getter from the new view model
     * and moves each observer to it. The old view model's LiveData are unregistered in that same
     * pass.
     */
    @Override
    public void setViewModel(@Nullable SearchResultsViewModel ui) {
        this.mSearchResultsViewModel = ui;
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called by the three ClickForwarders with their ids: 4 runs search, 5 runs sendInitialCommand
     * and 6 runs toggleHeader. The view model is copied to a local so the null check and the call
     * use the same instance. With no view model the click does nothing, and unknown ids are
     * ignored.
     */
    @Override
    public final void onViewClicked(int sourceId, View view) {
        // localize variables for thread safety
        SearchResultsViewModel ui = mSearchResultsViewModel;
        // mSearchResultsViewModel != null
        boolean searchResultsViewModelJavaLangObjectNull = false;


        switch (sourceId) {
            case 4: {
                // mSearchResultsViewModel != null
                searchResultsViewModelJavaLangObjectNull = (ui) != (null);
                if (searchResultsViewModelJavaLangObjectNull) {


                    ui.search();
                }
                break;
            }
            case 5: {
                // mSearchResultsViewModel != null
                searchResultsViewModelJavaLangObjectNull = (ui) != (null);
                if (searchResultsViewModelJavaLangObjectNull) {


                    ui.sendInitialCommand();
                }
                break;
            }
            case 6: {
                // mSearchResultsViewModel != null
                searchResultsViewModelJavaLangObjectNull = (ui) != (null);
                if (searchResultsViewModelJavaLangObjectNull) {


                    ui.toggleHeader();
                }
                break;
            }
        }
    }

    /**
     * Called by the RangeCallbackAdapters with a seek bar's final range: id 1 sets the year range,
     * 2 the mileage range and 3 the price range. Each call is skipped when no view model is
     * attached, and unknown ids do nothing.
     */
    @Override
    public final void onRangeChanged(int sourceId, Pair<Integer, Integer> range) {
        switch (sourceId) {
            case 1: {
                if (mSearchResultsViewModel != null) {
                    mSearchResultsViewModel.setYearRange(range);
                }
                break;
            }
            case 2: {
                if (mSearchResultsViewModel != null) {
                    mSearchResultsViewModel.setMileageRange(range);
                }
                break;
            }
            case 3: {
                if (mSearchResultsViewModel != null) {
                    mSearchResultsViewModel.setPriceRange(range);
                }
                break;
            }
        }
    }
}
