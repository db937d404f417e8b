/*
 * Declares the shared shape of the purchase-steps screen binding: public final handles on its
 * header view, title, back button, step labels and two frame layouts, plus a view-model slot. The
 * constructor only stores views and passes the rest to ViewDataBinding, and each concrete subclass
 * must supply setViewModel.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.OrderPurchaseFlowViewModel;
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.widget.OnlineBuyingStepsHeaderView;

/**
 * Base binding for the purchase steps layout. Subclasses implement setViewModel and keep the model
 * in mViewModel.
 */
public abstract class PurchaseStepsBinding extends ViewDataBinding {

    // region Public Properties

    public final FrameLayout stepsContainer;

    public final TextView stepOneLabel;

    public final TextView stepTwoLabel;

    public final TextView stepsTitle;

    public final ImageView backButton;

    /**
     * Typed as the custom OnlineBuyingStepsHeaderView, so callers can use its own methods without
     * a cast.
     */
    public final OnlineBuyingStepsHeaderView stepsHeader;

    public final FrameLayout stepsFrame;

    // endregion

    // region Constructors

    protected PurchaseStepsBinding(Object obj, View view, int localFieldCount,
                                   TextView stepsTitle,
                                   ImageView backButton,
                                   OnlineBuyingStepsHeaderView stepsHeader,
                                   FrameLayout stepsFrame,
                                   TextView stepOneLabel,
                                   TextView stepTwoLabel,
                                   FrameLayout stepsContainer,
                                   TextView descriptionLayout) {
        // localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from
        // it, so it must cover every registration slot a subclass uses.
        super(obj, view, localFieldCount);
        this.stepsHeader = stepsHeader;
        this.stepsTitle = stepsTitle;
        this.backButton = backButton;
        this.stepsContainer = stepsContainer;
        this.stepOneLabel = stepOneLabel;
        this.stepTwoLabel = stepTwoLabel;
        this.stepsFrame = stepsFrame;
    }

    // endregion

    // region Properties

    public abstract void setViewModel(OrderPurchaseFlowViewModel vm);

    // endregion

    // region Protected Properties

    protected OrderPurchaseFlowViewModel mViewModel;

    // endregion
}
