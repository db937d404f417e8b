/*
 * Holds references to the views of a car details screen as public final fields, plus a nullable
 * view model slot, for a concrete binding subclass to fill and bind. The subclass passes every
 * view to the protected constructor. The constructor stores a chosen subset and gives the binding
 * component, root and tracked-field count to ViewDataBinding. Callers reach views through the
 * fields and supply data only through setViewModel, whose body lives in the subclass.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import co.norraren.seezr.presentation.customviews.LoanView;

public abstract class CarDetailsBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout mContainer;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final CoordinatorLayout mCoordinator;
    @NonNull
    public final TextView mTitle;
    @NonNull
    public final TextView mSubtitle;
    @NonNull
    public final TextView mValue;
    @NonNull
    public final TextView mLabel;
    @NonNull
    public final LinearLayout mDetailsRow;
    @NonNull
    public final TextView mCaption;
    @NonNull
    public final ImageView mBadge;
    @NonNull
    public final LinearLayout mFooter;
    @NonNull
    public final TextView mNote;
    @NonNull
    public final TextView mBadgeText;
    @NonNull
    public final PurchaseStepBinding4 mLoanTerms;
    @NonNull
    public final TextView mTotal;
    @NonNull
    public final TextView mDiscount;
    @NonNull
    public final ImageView mIconFirst;
    @NonNull
    public final ImageView mIconSecond;
    @NonNull
    public final TextView mFee;
    @NonNull
    public final TextView mStatus;
    @NonNull
    public final RecyclerView mOptionsList;
    @NonNull
    public final TextView mSummary;
    @NonNull
    public final TextView mAmount;
    @NonNull
    public final TextView mDate;
    @NonNull
    public final FrameLayout mContentFrame;
    @NonNull
    public final TextView mLegalText;
    @NonNull
    public final ImageView mArrow;
    @NonNull
    public final ImageView mImage;
    @NonNull
    public final TextView mFootnote;
    @NonNull
    public final TextView mHint;
    @NonNull
    public final ImageView mLogo;
    @NonNull
    public final ImageView mHelpIcon;
    @NonNull
    public final ImageView mChevron;
    @NonNull
    public final LoanView mLoanView;
    @NonNull
    public final TextView mNoteText;
    @NonNull
    public final TextView mActionText;
    /**
     * Stays null until the subclass's setViewModel stores a model. It is protected so the
     * subclass's binding logic can read it, and every reader must allow for null.
     */
    @Nullable
    protected co.norraren.seezr.presentation.cardetails.CarDetailsViewModel mViewModel;

    /**
     * Parameters arrive in a fixed order set by the subclass's call, and that order differs from
     * the field order. Adding or moving a view means changing both the call and the assignments
     * below.
     */
    protected CarDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , RecyclerView recyclerView
        , CoordinatorLayout coordinator
        , RelativeLayout root
        , ViewPager2 viewPager
        , TextView title
        , TextView subtitle
        , TextView value
        , TextView label
        , LinearLayout detailsRow
        , TextView caption
        , LinearLayout rowDetailsRow
        , TextView note
        , TextView hint
        , ImageView iconFirst
        , ImageView iconSecond
        , LinearLayout spacer
        , ImageView badge
        , TextView summary
        , TextView amount
        , TextView date
        , TextView status
        , ImageView arrow
        , TextView fee
        , TextView total
        , TextView discount
        , PurchaseStepBinding4 loanTerms
        , FrameLayout emptyFrameLayout
        , ImageView image
        , TextView actionText
        , LoanView loanView
        , RecyclerView itemsList
        , ImageView chevron
        , TextView noteText
        , TextView footnote
        , TextView badgeText
        , ImageView iconView
        , ImageView helpIcon
        , RelativeLayout footerLayout
        , TextView hintText
        , TextView legalText
        , TextView extrasText
        , TextView extrasTextView
    ) {
        // This call must come first. ViewDataBinding records the root and sizes its observer table
        // from _localFieldCount, the number of observable values the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = container;
        this.mRecyclerView = recyclerView;
        this.mCoordinator = coordinator;
        this.mTitle = title;
        this.mSubtitle = subtitle;
        this.mValue = value;
        this.mLabel = label;
        this.mDetailsRow = detailsRow;
        this.mCaption = caption;
        this.mNote = note;
        this.mHint = hint;
        this.mIconFirst = iconFirst;
        this.mIconSecond = iconSecond;
        // Several fields take a parameter with a different name: mFooter gets spacer,
        // mContentFrame gets emptyFrameLayout, mOptionsList gets itemsList and mLogo gets
        // iconView. Match fields to views by these assignments, not by name.
        this.mFooter = spacer;
        this.mBadge = badge;
        this.mSummary = summary;
        this.mAmount = amount;
        this.mDate = date;
        this.mStatus = status;
        this.mArrow = arrow;
        this.mFee = fee;
        this.mTotal = total;
        this.mDiscount = discount;
        this.mLoanTerms = loanTerms;
        this.mContentFrame = emptyFrameLayout;
        this.mImage = image;
        this.mActionText = actionText;
        this.mLoanView = loanView;
        this.mOptionsList = itemsList;
        this.mChevron = chevron;
        this.mNoteText = noteText;
        this.mFootnote = footnote;
        this.mBadgeText = badgeText;
        this.mLogo = iconView;
        this.mHelpIcon = helpIcon;
        this.mLegalText = legalText;
    }

    /**
     * This is the only way to supply data. The annotation allows null, so the subclass's body must
     * accept a null model.
     */
    public abstract void setViewModel(@Nullable co.norraren.seezr.presentation.cardetails.CarDetailsViewModel viewModel);
}
