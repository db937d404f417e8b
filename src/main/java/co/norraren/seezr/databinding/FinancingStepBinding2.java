/*
 * Abstract binding holder for a financing step layout: the constructor passes the binding
 * component, root view and local field count to ViewDataBinding and keeps the image, options list,
 * option title, checkbox and layout views in public final fields, while subclasses implement
 * setViewModel to keep a FinancingViewModel3 in the protected viewModel field.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel3;

public abstract class FinancingStepBinding2 extends ViewDataBinding {

    protected FinancingStepBinding2(Object bindingComponent, View root, int localFieldCount, ImageView image, TextView joinDescription, RecyclerView optionsList, TextView optionTitle, CheckBox checkbox, FrameLayout layout, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.recyclerView = optionsList;
        this.label = optionTitle;
        this.checkBox = checkbox;
        this.container = layout;
    }

    public final ImageView image;

    public final RecyclerView recyclerView;

    public final TextView label;

   public final CheckBox checkBox;

    public final FrameLayout container;


    /**
     * Implementations receive the model here; the protected field below is where they keep it.
     */
    public abstract void setViewModel(FinancingViewModel3 viewModel);

    protected FinancingViewModel3 viewModel;




}
