/*
 * Declares the view fields and nullable view model of a body-type search screen. A concrete
 * binding subclass fills them through the protected constructor and binds them through
 * setViewModel.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchCarsBaseBinding extends ViewDataBinding {

    /**
     * Null until the subclass's setViewModel stores a model, so readers must check for null.
     */
    @Nullable
    protected co.norraren.seezr.presentation.searchcars.bodytype.BodyTypeViewModel mViewModel;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView recyclerView;

    protected SearchCarsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , ImageView iconView
        , RecyclerView recyclerView
        , RelativeLayout toolbarContainer
        , TextView toolbarTitle
    ) {
        // Must come first so that ViewDataBinding sets up the root and an observer table sized by
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable co.norraren.seezr.presentation.searchcars.bodytype.BodyTypeViewModel viewModel);
}
