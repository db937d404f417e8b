/*
 * Keeps the car valuation views in step with a CarValuationViewModel2. Nine LiveData values from
 * the model are observed in local slots 0 to 8, and each change sets one bit in mDirtyFlags.
 * executeBindings takes and clears those bits, re-reads only the LiveData whose masks match and
 * pushes the values into views through ViewBindingAdapters and CarSpecBox.setSpecValue. Five
 * clickable views carry ClickForwarder listeners that call back into onViewClicked, which invokes
 * the model current at click time. No value reaches the views until setViewModel has supplied a
 * model.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import co.norraren.seezr.R;
import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.presentation.customviews.CarSpecBox;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

/**
 * Implementing ClickForwarder.ClickListener lets one method serve all five click listeners, each
 * told apart by the id it was built with.
 */
public class CarValuationBindingImpl extends CarValuationBinding implements ClickForwarder.ClickListener {

    // Views without a binding expression, mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen views are found by layout id into slots 10 to 24. Together with slots 0 to 9,
        // the views that carry expressions, they fill the 25 slots the public constructor asks
        // mapBindings for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footerView, 10);
        sViewsWithIds.put(R.id.yearText, 11);
        sViewsWithIds.put(R.id.headerText, 12);
        sViewsWithIds.put(R.id.modelLabel, 13);
        sViewsWithIds.put(R.id.closeText, 14);
        sViewsWithIds.put(R.id.makeLabel, 15);
        sViewsWithIds.put(R.id.yearLabel, 16);
        sViewsWithIds.put(R.id.modelText, 17);
        sViewsWithIds.put(R.id.yearSpec, 18);
        sViewsWithIds.put(R.id.checkImage, 19);
        sViewsWithIds.put(R.id.photoView, 20);
        sViewsWithIds.put(R.id.photoPager, 21);
        sViewsWithIds.put(R.id.closeLayout, 22);
        sViewsWithIds.put(R.id.buyButton, 23);
        sViewsWithIds.put(R.id.priceLabel, 24);
    }
    /**
     * The root CoordinatorLayout, slot 0, is kept only so that its tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback12;
    @NonNull
    private final android.view.View.OnClickListener mCallback9;
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Bits 0x1 through 0x100 stand for LiveData slots 0 to 8, 0x200 for a new view model and 0x400
     * for a full rebind. The initial -1 sets every bit until the constructor narrows it to 0x400,
     * and every later read or write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.view.View.OnClickListener mCallback10;
    @NonNull
    private final android.view.View.OnClickListener mCallback11;

    public CarValuationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root into a 25-slot array, with no include layouts and sViewsWithIds
        // for the views found by id. The private constructor then casts out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private CarValuationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed LiveData slots, and the views follow by bindings index in
        // the parent constructor's order. A wrong index here would cast the wrong view or throw
        // ClassCastException.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (CarSpecBox) bindings[7]
            , (CarSpecBox) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[24]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (CarSpecBox) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags on the views in slots 0 to 9 now that mapBindings has read them.
        this.photoImage.setTag(null);
        this.mileageBox.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.yearBox.setTag(null);
        this.detailsLayout.setTag(null);
        this.closeImage.setTag(null);
        this.nextButton.setTag(null);
        this.photoButton.setTag(null);
        this.footerLayout.setTag(null);
        this.priceBox.setTag(null);
        // Storing this binding under the dataBinding tag lets the library find the binding again
        // from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The id given to each forwarder is the sourceId that onViewClicked switches on.
        // executeBindings attaches id 4 to yearBox, 3 to mileageBox, 5 to priceBox, 1 to
        // closeImage and 2 to nextButton.
        this.mCallback8 = new ClickForwarder(this, 4);
        this.mCallback9 = new ClickForwarder(this, 3);
        this.mCallback10 = new ClickForwarder(this, 5);
        this.mCallback11 = new ClickForwarder(this, 1);
        this.mCallback12 = new ClickForwarder(this, 2);
        synchronized(this) {
            // 0x400 is part of every mask in executeBindings, so the first pass runs every block.
            // It attaches the listeners and, if no model is set yet, feeds null to each bound
            // view.
            mDirtyFlags = 0x400L;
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
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRepositoryPriceEligible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRepositoryYearText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeRepositoryModelText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeRepositoryIsProgressVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeRepositoryIsActionButtonEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeRepositoryHasSubmodels((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeRepositorySubmodelText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeRepositoryIsPriceScreenLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeRepositoryImageUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with field id 0. Only then is bit 0x1 set and true returned, so that
     * a rebind follows. Each handler below follows the same pattern with its own bit, 0x2 up to
     * 0x100.
     */
    private boolean onChangeRepositoryPriceEligible(androidx.lifecycle.LiveData<java.lang.Boolean> RepositoryPriceEligible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepositoryYearText(androidx.lifecycle.LiveData<java.lang.String> RepositoryYearText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepositoryModelText(androidx.lifecycle.LiveData<java.lang.String> RepositoryModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepositoryIsProgressVisible(androidx.lifecycle.LiveData<java.lang.Boolean> RepositoryIsProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepositoryIsActionButtonEnable(androidx.lifecycle.LiveData<java.lang.Boolean> RepositoryIsActionButtonEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepositoryHasSubmodels(androidx.lifecycle.LiveData<java.lang.Boolean> RepositoryHasSubmodels, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepositorySubmodelText(androidx.lifecycle.LiveData<java.lang.String> RepositorySubmodelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepositoryIsPriceScreenLoading(androidx.lifecycle.LiveData<java.lang.Boolean> RepositoryIsPriceScreenLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepositoryImageUrl(androidx.lifecycle.LiveData<java.lang.String> RepositoryImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable co.norraren.seezr.presentation.carvaluation.CarValuationViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking a copy and clearing under the lock means a change arriving during the pass sets a
        // fresh bit and causes another pass, instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts as null. A read block that is skipped leaves its value null, but that
        // value is never written either, because each apply block below uses the same mask as its
        // read block.
        androidx.lifecycle.LiveData<java.lang.Boolean> RepositoryPriceEligible = null;
        androidx.lifecycle.LiveData<java.lang.String> RepositoryYearText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> RepositoryIsProgressVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> RepositoryHasSubmodels = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> RepositoryIsPriceScreenLoading = null;
        co.norraren.seezr.presentation.carvaluation.CarValuationViewModel2 viewModel = mViewModel;
        java.lang.Boolean repositoryValueEligible = null;
        java.lang.String repositoryValueYearText = null;
        java.lang.Boolean repositoryValueIsProgressVisible = null;
        java.lang.String repositoryValueSubmodelText = null;
        java.lang.Boolean repositoryValueIsPriceScreenLoading = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> RepositoryIsActionButtonEnable = null;
        androidx.lifecycle.LiveData<java.lang.String> RepositoryModelText = null;
        java.lang.Boolean repositoryValueHasSubmodels = null;
        java.lang.Boolean repositoryValueIsActionButtonEnable = null;
        androidx.lifecycle.LiveData<java.lang.String> RepositoryImageUrl = null;
        java.lang.String repositoryValueModelText = null;
        java.lang.String repositoryValueImageUrl = null;
        androidx.lifecycle.LiveData<java.lang.String> RepositorySubmodelText = null;

        // 0x7ff covers all eleven bits. The reads below fetch LiveData and their current values,
        // and the writes to views come after this block.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Example: getEnabled emits, so slot 0 sets 0x1 and 0x601 matches. The LiveData is
            // re-read and re-observed, and later only closeImage visibility is updated.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        RepositoryPriceEligible = viewModel.getEnabled();
                    }
                    // Registering again under the same slot moves the observer to whatever
                    // LiveData the model returns now. With no model, null is registered and the
                    // value stays null.
                    updateLiveDataRegistration(0, RepositoryPriceEligible);


                    if (RepositoryPriceEligible != null) {
                        repositoryValueEligible = RepositoryPriceEligible.getValue();
                    }
            }
            // getMakeName feeds slot 1 and bit 0x2, and its value becomes the spec text of
            // mileageBox.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        RepositoryYearText = viewModel.getMakeName();
                    }
                    updateLiveDataRegistration(1, RepositoryYearText);


                    if (RepositoryYearText != null) {
                        repositoryValueYearText = RepositoryYearText.getValue();
                    }
            }
            // getLoading, slot 3 and bit 0x8, drives the visibility of detailsLayout.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        RepositoryIsProgressVisible = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(3, RepositoryIsProgressVisible);


                    if (RepositoryIsProgressVisible != null) {
                        repositoryValueIsProgressVisible = RepositoryIsProgressVisible.getValue();
                    }
            }
            // getHasSubmodel, slot 5 and bit 0x20, drives the visibility of priceBox.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        RepositoryHasSubmodels = viewModel.getHasSubmodel();
                    }
                    updateLiveDataRegistration(5, RepositoryHasSubmodels);


                    if (RepositoryHasSubmodels != null) {
                        repositoryValueHasSubmodels = RepositoryHasSubmodels.getValue();
                    }
            }
            // getPriceLoading, slot 7 and bit 0x80, drives the visibility of photoButton.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        RepositoryIsPriceScreenLoading = viewModel.getPriceLoading();
                    }
                    updateLiveDataRegistration(7, RepositoryIsPriceScreenLoading);


                    if (RepositoryIsPriceScreenLoading != null) {
                        repositoryValueIsPriceScreenLoading = RepositoryIsPriceScreenLoading.getValue();
                    }
            }
            // getCtaEnabled, slot 4 and bit 0x10, drives the visibility of footerLayout.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        RepositoryIsActionButtonEnable = viewModel.getCtaEnabled();
                    }
                    updateLiveDataRegistration(4, RepositoryIsActionButtonEnable);


                    if (RepositoryIsActionButtonEnable != null) {
                        repositoryValueIsActionButtonEnable = RepositoryIsActionButtonEnable.getValue();
                    }
            }
            // getModelName, slot 2 and bit 0x4, becomes the spec text of yearBox.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        RepositoryModelText = viewModel.getModelName();
                    }
                    updateLiveDataRegistration(2, RepositoryModelText);


                    if (RepositoryModelText != null) {
                        repositoryValueModelText = RepositoryModelText.getValue();
                    }
            }
            // getMakeLogo, slot 8 and bit 0x100, is passed to loadImage for photoImage.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        RepositoryImageUrl = viewModel.getMakeLogo();
                    }
                    updateLiveDataRegistration(8, RepositoryImageUrl);


                    if (RepositoryImageUrl != null) {
                        repositoryValueImageUrl = RepositoryImageUrl.getValue();
                    }
            }
            // getSubmodelName, slot 6 and bit 0x40, becomes the spec text of priceBox.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        RepositorySubmodelText = viewModel.getSubmodelName();
                    }
                    updateLiveDataRegistration(6, RepositorySubmodelText);


                    if (RepositorySubmodelText != null) {
                        repositoryValueSubmodelText = RepositorySubmodelText.getValue();
                    }
            }
        }
        // Listeners are set only on a full rebind. The callback fields are final, so nothing else
        // ever needs to replace them.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mileageBox.setOnClickListener(mCallback9);
            this.yearBox.setOnClickListener(mCallback8);
            this.closeImage.setOnClickListener(mCallback11);
            this.nextButton.setOnClickListener(mCallback12);
            this.priceBox.setOnClickListener(mCallback10);
        }

        // From here on each write repeats its read block's mask, so a view is touched only when
        // the value behind it was just read.
        if ((dirtyFlags & 0x700L) != 0) {

            ViewBindingAdapters.loadImage(this.photoImage, repositoryValueImageUrl);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            ViewBindingAdapters.setVisibleOrGone(this.detailsLayout, repositoryValueIsProgressVisible);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            ViewBindingAdapters.setVisibleOrGone(this.closeImage, repositoryValueEligible);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            ViewBindingAdapters.setVisibleOrGone(this.photoButton, repositoryValueIsPriceScreenLoading);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            ViewBindingAdapters.setVisibleOrGone(this.footerLayout, repositoryValueIsActionButtonEnable);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.priceBox.setSpecValue(repositoryValueSubmodelText);
        }
        // priceBox gets its text under 0x640 and its visibility under 0x620, so a change in one of
        // these LiveData leaves the other property as it was.
        if ((dirtyFlags & 0x620L) != 0) {

            ViewBindingAdapters.setVisibleOrGone(this.priceBox, repositoryValueHasSubmodels);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.yearBox.setSpecValue(repositoryValueModelText);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.mileageBox.setSpecValue(repositoryValueYearText);
        }
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from closeImage.
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                co.norraren.seezr.presentation.carvaluation.CarValuationViewModel2 viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.goBack();
                }
                break;
            }
            // Id 2 comes from nextButton.
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                co.norraren.seezr.presentation.carvaluation.CarValuationViewModel2 viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showLoading();
                }
                break;
            }
            // Id 3 comes from mileageBox, the same box that shows the getMakeName text.
            case 3: {
                boolean viewModelJavaLangObjectNull = false;
                co.norraren.seezr.presentation.carvaluation.CarValuationViewModel2 viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openMakePicker();
                }
                break;
            }
            // Id 4 comes from yearBox, which shows the getModelName text.
            case 4: {
                boolean viewModelJavaLangObjectNull = false;
                co.norraren.seezr.presentation.carvaluation.CarValuationViewModel2 viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openModelPicker();
                }
                break;
            }
            // Id 5 comes from priceBox, which shows the getSubmodelName text.
            case 5: {
                boolean viewModelJavaLangObjectNull = false;
                co.norraren.seezr.presentation.carvaluation.CarValuationViewModel2 viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openSubmodelPicker();
                }
                break;
            }
        }
    }
}
