/*
 * Declares the public view references and the protected view-model slot for a data-bound layout
 * made of four report item views, a summary layout, a content container and several text views.
 * The constructor stores the views it is handed, and setViewModel is left abstract for a concrete
 * binding to implement.
 */
package co.norraren.seezr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PurchaseStepBinding4 extends ViewDataBinding {
    public final android.widget.TextView submitButton;
    public final co.norraren.seezr.presentation.customviews.CesarReportItemView vehicleReportItem;
    public final co.norraren.seezr.presentation.customviews.CesarReportItemView historyReportItem;
    public final androidx.constraintlayout.widget.ConstraintLayout summaryLayout;
    public final co.norraren.seezr.presentation.customviews.CesarReportItemView ownerReportItem;
    public final co.norraren.seezr.presentation.customviews.CesarReportItemView mileageReportItem;
    public final android.widget.FrameLayout contentContainer;
    public final android.widget.TextView headerText;
    public final android.widget.TextView priceText;
    public final android.widget.TextView footerText;
    /**
     * Protected so a subclass can both assign it and read it while it refreshes views.
     */
    protected co.norraren.seezr.presentation.cardetails.CarDetailsViewModel viewModel;

    /**
     * Receives views that the concrete binding has already located. It forwards _localFieldCount
     * to ViewDataBinding, which uses it to size its table of observed fields.
     */
    protected PurchaseStepBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView submitButton
        , co.norraren.seezr.presentation.customviews.CesarReportItemView vehicleReportItem
        , co.norraren.seezr.presentation.customviews.CesarReportItemView historyReportItem
        , androidx.constraintlayout.widget.ConstraintLayout summaryLayout
        , co.norraren.seezr.presentation.customviews.CesarReportItemView ownerReportItem
        , co.norraren.seezr.presentation.customviews.CesarReportItemView mileageReportItem
        , android.widget.FrameLayout contentContainer
        , android.widget.TextView carYear
        , android.widget.TextView headerText
        , android.widget.TextView carVariant
        , android.widget.TextView priceText
        , android.widget.TextView footerText
        , android.widget.TextView carMake
        ) {
        // Must come first, as Java requires, before the final view fields below are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.vehicleReportItem = vehicleReportItem;
        this.historyReportItem = historyReportItem;
        this.summaryLayout = summaryLayout;
        this.ownerReportItem = ownerReportItem;
        this.mileageReportItem = mileageReportItem;
        this.contentContainer = contentContainer;
        this.headerText = headerText;
        this.priceText = priceText;
        this.footerText = footerText;
    }
    /**
     * Abstract here: how the model is stored and when the views refresh is left to the subclass.
     */
    public abstract void setViewModel(co.norraren.seezr.presentation.cardetails.CarDetailsViewModel viewModel);
}
