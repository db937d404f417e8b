/*
 * Holds public references to 16 views of a layout and a CarsFilterViewModel for a concrete
 * subclass that supplies the views by position. The class does no binding work itself: observation
 * and rebinding are left to ViewDataBinding and the subclass.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norraren.seezr.presentation.customviews.CarSpecBox;
import co.norraren.seezr.presentation.customviews.DotsLoaderView;
import co.norraren.seezr.presentation.searchcars.bymake.CarsFilterViewModel;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

/**
 * Base for the search-by-make screen binding. Subclasses pass localFieldCount and implement
 * setViewModel, which holds the model in viewModel.
 */
public abstract class SearchByMakeBinding extends ViewDataBinding {

    protected CarsFilterViewModel viewModel;

    public final ImageView imageView2;

    public final FrameLayout frameLayout;

    public final ImageView imageView3;

    public final CarSpecBox carSpecBox;

    public final CrystalRangeSeekbar crystalRangeSeekbar;

    public final TextView textView3;

    public final CarSpecBox carSpecBox2;

    public final TextView textView4;

    public final CrystalRangeSeekbar crystalRangeSeekbar2;

    public final TextView textView5;

    public final CoordinatorLayout coordinatorLayout;

    public final CarSpecBox carSpecBox3;

    public final DotsLoaderView dotsLoaderView2;

    public final Button button;

    public final CrystalRangeSeekbar crystalRangeSeekbar3;

    public final TextView textView7;

    /**
     * Matching is positional, and many parameters share a type: three CarSpecBox, three
     * CrystalRangeSeekbar and two DotsLoaderView. A subclass that passes them in another order
     * compiles but binds the wrong views. The dotsLoaderView2 field comes from the second
     * DotsLoaderView argument, not the first.
     */
    protected SearchByMakeBinding(Object DataBindingComponent, View root, int localFieldCount
            , ImageView imageView, TextView textView
            , ImageView imageView2, FrameLayout frameLayout
            , RecyclerView recyclerView, LinearLayout linearLayout
            , RecyclerView recyclerView2, TextView textView2
            , ImageView imageView3, CarSpecBox carSpecBox
            , CrystalRangeSeekbar crystalRangeSeekbar, TextView textView3
            , CarSpecBox carSpecBox2, TextView textView4
            , CrystalRangeSeekbar crystalRangeSeekbar2, TextView textView5
            , CoordinatorLayout coordinatorLayout, CarSpecBox carSpecBox3
            , DotsLoaderView dotsLoaderView, DotsLoaderView dotsLoaderView2
            , RelativeLayout relativeLayout, TextView textView6
            , Button button, CrystalRangeSeekbar crystalRangeSeekbar3
            , TextView textView7
    ) {
        // localFieldCount sets how many observable slots ViewDataBinding reserves; the subclass
        // must use slot numbers below it.
        super(DataBindingComponent, root, localFieldCount);
        this.imageView2 = imageView2;
        this.frameLayout = frameLayout;
        this.imageView3 = imageView3;
        this.carSpecBox = carSpecBox;
        this.crystalRangeSeekbar = crystalRangeSeekbar;
        this.textView3 = textView3;
        this.carSpecBox2 = carSpecBox2;
        this.textView4 = textView4;
        this.crystalRangeSeekbar2 = crystalRangeSeekbar2;
        this.textView5 = textView5;
        this.coordinatorLayout = coordinatorLayout;
        this.carSpecBox3 = carSpecBox3;
        this.dotsLoaderView2 = dotsLoaderView2;
        this.button = button;
        this.crystalRangeSeekbar3 = crystalRangeSeekbar3;
        this.textView7 = textView7;
    }

    /**
     * Declared on the base so code holding this type can attach a CarsFilterViewModel without
     * knowing the concrete subclass.
     */
    public abstract void setViewModel(CarsFilterViewModel ViewModel);
}
