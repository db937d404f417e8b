/*
 * Abstract base that keeps the message text view and progress bar of a financing step layout as
 * public fields and declares setViewModel for the concrete binding to implement.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel4;

import com.checkout.android_sdk.PaymentForm;

/**
 * Holds the message and progress views and the FinancingViewModel4 they reflect.
 */
public abstract class FinancingStepBaseBinding extends ViewDataBinding {

    public final TextView messageView;
    public final ProgressBar progressBar;
    /**
     * Written by the subclass's setViewModel and read in its executeBindings; null until a model
     * is set.
     */
    protected FinancingViewModel4 viewModel;

    protected FinancingStepBaseBinding(Object component, View view, int count, PaymentForm form, TextView text, ProgressBar progress) {
        super(component, view, count);
        this.messageView = text;
        this.progressBar = progress;
    }

    public abstract void setViewModel(
            FinancingViewModel4 model
    );
}
