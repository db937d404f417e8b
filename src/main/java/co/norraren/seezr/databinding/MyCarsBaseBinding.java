/*
 * Abstract base for the cars screen binding: it keeps the root layout, view pager, progress bar
 * and tab switcher as public fields and holds the MyCarsViewModel that a subclass sets through
 * setViewModel.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.norraren.seezr.presentation.mycars.MyCarsViewModel;
import co.norraren.seezr.presentation.mycars.TabSwitcher;

public abstract class MyCarsBaseBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final ViewPager viewPager;
    public final ProgressBar progressBar;
    public final TabSwitcher tabSwitcher;
    protected MyCarsViewModel viewModel;

    protected MyCarsBaseBinding(
            Object component,
            View view,
            int count,
            LinearLayout layout,
            ViewPager pager,
            ProgressBar progress,
            TabSwitcher switcher,
            LinearLayout container,
            TextView text
    ) {
        super(component, view, count);
        this.rootLayout = layout;
        this.viewPager = pager;
        this.progressBar = progress;
        this.tabSwitcher = switcher;
    }

    public abstract void setViewModel(
            MyCarsViewModel model
    );

    /**
     * Returns the model last stored in viewModel by a subclass's setViewModel, or null before any
     * call.
     */
    public MyCarsViewModel getViewModel() {
        return viewModel;
    }
}
