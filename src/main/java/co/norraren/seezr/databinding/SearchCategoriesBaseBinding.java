/*
 * Abstract base that exposes the views of a category search layout as public fields and holds the
 * SearchCategoryViewModel that a subclass sets. The fields are six SearchCategoryButton views,
 * labels, icons, a divider, two rows, a frame and a loader. The constructor forwards component,
 * root and count to ViewDataBinding and copies its view arguments into fields.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import co.norraren.seezr.presentation.customviews.DotsLoaderView;
import co.norraren.seezr.presentation.searchcars.category.SearchCategoryButton;
import co.norraren.seezr.presentation.searchcars.category.SearchCategoryViewModel;

public abstract class SearchCategoriesBaseBinding extends ViewDataBinding {

    public final SearchCategoryButton firstCategoryButton;
    public final SearchCategoryButton secondCategoryButton;
    public final View divider;
    public final ImageView firstIcon;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final ConstraintLayout categoryRow;
    public final SearchCategoryButton thirdCategoryButton;
    public final SearchCategoryButton fourthCategoryButton;
    public final ImageView secondIcon;
    public final SearchCategoryButton fifthCategoryButton;
    public final TextView fourthLabel;
    public final DotsLoaderView loader;
    public final ConstraintLayout bottomRow;
    public final FrameLayout frame;
    public final SearchCategoryButton sixthCategoryButton;
    /**
     * Set by a subclass's setViewModel; this class declares no getter for it.
     */
    protected SearchCategoryViewModel mViewModel;

    /**
     * Arguments go by position, in an order that differs from the field order. buttonN feeds the
     * Nth category button and labelN the Nth label. image1 and image2 feed the two icons, layout
     * goes to categoryRow, layout2 to bottomRow and overlay to frame.
     */
    protected SearchCategoriesBaseBinding(Object component, View view, int count, SearchCategoryButton button1, SearchCategoryButton button2, View separator, ImageView image1, TextView label1, TextView label2, TextView label3, Guideline guideline, ConstraintLayout layout, SearchCategoryButton button3, SearchCategoryButton button4, ImageView image2, SearchCategoryButton button5, TextView label4, DotsLoaderView loader, ConstraintLayout layout2, FrameLayout overlay, TextView title, SearchCategoryButton button6) {
        super(component, view, count);
        this.firstCategoryButton = button1;
        this.secondCategoryButton = button2;
        this.divider = separator;
        this.firstIcon = image1;
        this.firstLabel = label1;
        this.secondLabel = label2;
        this.thirdLabel = label3;
        this.categoryRow = layout;
        this.thirdCategoryButton = button3;
        this.fourthCategoryButton = button4;
        this.secondIcon = image2;
        this.fifthCategoryButton = button5;
        this.fourthLabel = label4;
        this.loader = loader;
        this.bottomRow = layout2;
        this.frame = overlay;
        this.sixthCategoryButton = button6;
    }

    public abstract void setViewModel(
            SearchCategoryViewModel model
    );
}
