/*
 * Maps this app's 28 data-binding layouts to the binding classes that wrap their inflated views,
 * and maps tag strings back to layout resource ids. A static SparseIntArray turns a layout
 * resource id into a case number from 1 to 28. getDataBinder switches on that number, checks the
 * root view's tag against the expected "layout/<name>_0" string, and constructs the matching
 * binding class. getLayoutId goes the other way, from a tag string to a resource id, through a
 * HashMap held in a nested class. A layout that is not listed yields null or 0 rather than an
 * error, while a listed layout with a missing or mismatched tag throws.
 */
package co.norraren.seezr;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.norraren.seezr.databinding.CarDetailsBinding2;
import co.norraren.seezr.databinding.CarValuationBindingImpl;
import co.norraren.seezr.databinding.CarDetailsBottomSheetBindingImpl;
import co.norraren.seezr.databinding.CarDetailsBindingImpl;
import co.norraren.seezr.databinding.EntryBindingImpl;
import co.norraren.seezr.databinding.EntryBinding;
import co.norraren.seezr.databinding.EntryFormBinding;
import co.norraren.seezr.databinding.FinancingBinding;
import co.norraren.seezr.databinding.FinancingDetailsBinding;
import co.norraren.seezr.databinding.FinancingStepBinding;
import co.norraren.seezr.databinding.FinancingStepBinding3;
import co.norraren.seezr.databinding.InsuranceBinding;
import co.norraren.seezr.databinding.InsuranceBindingImpl;
import co.norraren.seezr.databinding.InsuranceStepBinding2;
import co.norraren.seezr.databinding.LoanDetailBinding;
import co.norraren.seezr.databinding.ListingsBinding;
import co.norraren.seezr.databinding.MyCarsBinding;
import co.norraren.seezr.databinding.OnlineBuyingListingsBinding;
import co.norraren.seezr.databinding.PurchaseFlowBindingImpl;
import co.norraren.seezr.databinding.PurchaseFlowBinding2;
import co.norraren.seezr.databinding.PurchaseStepBindingImpl;
import co.norraren.seezr.databinding.PurchaseStepBinding2;
import co.norraren.seezr.databinding.PurchaseStepBindingImpl2;
import co.norraren.seezr.databinding.ResultsBinding;
import co.norraren.seezr.databinding.SearchByMakeBinding2;
import co.norraren.seezr.databinding.SearchCarsBinding;
import co.norraren.seezr.databinding.SearchCategoryBindingImpl;
import co.norraren.seezr.databinding.SearchResultsFilterBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both lookup tables list the same 28 layouts, so the tag accepted for a layout in getDataBinder
 * is the key that getLayoutId resolves back to that layout's resource id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the internal index used by getDataBinder
    private static final SparseIntArray layoutIds;

    static {
        // The capacity of 28 matches the number of entries put below. SparseIntArray.get returns 0
        // for a key it does not hold, which is why the case numbers start at 1 and 0 can mean "not
        // one of ours".
        SparseIntArray sparseIntArray = new SparseIntArray(28);
        layoutIds = sparseIntArray;
        // For example, R.layout.activity_car_details_browser is stored as 1, and getDataBinder's
        // case 1 builds a CarDetailsBinding2 for it.
        sparseIntArray.put(R.layout.activity_car_details_browser, 1);
        layoutIds.put(R.layout.activity_create_search, 2);
        layoutIds.put(R.layout.activity_entry, 3);
        layoutIds.put(R.layout.activity_initiate_online_buying_flow, 4);
        layoutIds.put(R.layout.activity_insurance_form, 5);
        layoutIds.put(R.layout.activity_insurance_option_details, 6);
        layoutIds.put(R.layout.activity_loan, 7);
        layoutIds.put(R.layout.activity_loan_form, 8);
        layoutIds.put(R.layout.activity_online_buying, 9);
        layoutIds.put(R.layout.activity_online_buying_details, 10);
        layoutIds.put(R.layout.activity_online_buying_flow, 11);
        layoutIds.put(R.layout.activity_pick_body_type, 12);
        layoutIds.put(R.layout.activity_sale_car_details, 13);
        layoutIds.put(R.layout.fragment_car_valuation, 14);
        layoutIds.put(R.layout.fragment_delivery_step, 15);
        layoutIds.put(R.layout.fragment_end_step, 16);
        layoutIds.put(R.layout.fragment_financing_order_summary, 17);
        layoutIds.put(R.layout.fragment_financing_step, 18);
        layoutIds.put(R.layout.fragment_insurance_step, 19);
        layoutIds.put(R.layout.fragment_login, 20);
        layoutIds.put(R.layout.fragment_my_cars, 21);
        layoutIds.put(R.layout.fragment_pay_deposit, 22);
        layoutIds.put(R.layout.fragment_purchase_cars, 23);
        layoutIds.put(R.layout.fragment_search_category, 24);
        layoutIds.put(R.layout.fragment_search_results, 25);
        layoutIds.put(R.layout.fragment_signup, 26);
        layoutIds.put(R.layout.fragment_summary_step, 27);
        layoutIds.put(R.layout.layout_cesar_report_sheet, 28);
    }

    /**
     * Returns the androidx base adapters mapper as this mapper's only dependency, so the binding
     * runtime can also consult that library's layouts.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 1 fits the single mapper added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a layout whose root is a single view, choosing the binding class by
     * layout id and then checking the view's tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id that is not in layoutIds comes back as 0, fails the check below, and falls through
        // to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag records which layout file the view was inflated from. A null tag is rejected
            // here, before any case is chosen, with a RuntimeException.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every value stored in layoutIds, 1 through 28, has a case, so no default branch is
            // needed. Each case accepts exactly one tag string and throws otherwise.
            switch (localizedLayoutId) {
                case 1: {
                    // Calling equals on the literal means a tag that is not a String, or a String
                    // for another layout, simply fails the match and reaches the throw.
                    if ("layout/activity_car_details_browser_0".equals(tag)) {
                        return new CarDetailsBinding2(bindingComponent, view);
                    }
                    // The message names the expected layout and the tag actually found on the
                    // view, to help trace a view that was inflated from the wrong layout.
                    throw new IllegalArgumentException("The tag for activity_car_details_browser is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_create_search_0".equals(tag)) {
                        return new SearchByMakeBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_create_search is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_entry_0".equals(tag)) {
                        // activity_entry uses EntryBindingImpl, while fragment_login in case 20
                        // uses EntryBinding, so the similar class names are not interchangeable.
                        return new EntryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_entry is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_initiate_online_buying_flow_0".equals(tag)) {
                        return new PurchaseFlowBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_initiate_online_buying_flow is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_insurance_form_0".equals(tag)) {
                        return new InsuranceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_insurance_form is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_insurance_option_details_0".equals(tag)) {
                        return new InsuranceStepBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_insurance_option_details is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/activity_loan_0".equals(tag)) {
                        return new LoanDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_loan is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/activity_loan_form_0".equals(tag)) {
                        // activity_loan_form builds FinancingStepBinding3, a different class from
                        // those used for fragment_pay_deposit and fragment_financing_step further
                        // down.
                        return new FinancingStepBinding3(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_loan_form is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/activity_online_buying_0".equals(tag)) {
                        return new ListingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_online_buying is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/activity_online_buying_details_0".equals(tag)) {
                        return new OnlineBuyingListingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_online_buying_details is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/activity_online_buying_flow_0".equals(tag)) {
                        return new PurchaseFlowBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_online_buying_flow is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/activity_pick_body_type_0".equals(tag)) {
                        return new SearchCarsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pick_body_type is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/activity_sale_car_details_0".equals(tag)) {
                        // activity_sale_car_details builds CarDetailsBottomSheetBindingImpl. Case
                        // 28 builds CarDetailsBindingImpl, and case 1 builds CarDetailsBinding2.
                        return new CarDetailsBottomSheetBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sale_car_details is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/fragment_car_valuation_0".equals(tag)) {
                        return new CarValuationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_car_valuation is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/fragment_delivery_step_0".equals(tag)) {
                        // fragment_delivery_step builds PurchaseStepBindingImpl, fragment_end_step
                        // builds PurchaseStepBinding2, and fragment_summary_step builds
                        // PurchaseStepBindingImpl2.
                        return new PurchaseStepBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_delivery_step is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/fragment_end_step_0".equals(tag)) {
                        return new PurchaseStepBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_end_step is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/fragment_financing_order_summary_0".equals(tag)) {
                        return new FinancingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_financing_order_summary is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/fragment_financing_step_0".equals(tag)) {
                        // fragment_financing_step builds FinancingDetailsBinding, while
                        // fragment_pay_deposit in case 22 builds FinancingStepBinding.
                        return new FinancingDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_financing_step is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/fragment_insurance_step_0".equals(tag)) {
                        return new InsuranceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_insurance_step is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new EntryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/fragment_my_cars_0".equals(tag)) {
                        return new MyCarsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_cars is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/fragment_pay_deposit_0".equals(tag)) {
                        return new FinancingStepBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pay_deposit is invalid. Received: " + tag);
                }
                case 23: {
                    if ("layout/fragment_purchase_cars_0".equals(tag)) {
                        return new ResultsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_purchase_cars is invalid. Received: " + tag);
                }
                case 24: {
                    if ("layout/fragment_search_category_0".equals(tag)) {
                        return new SearchCategoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_category is invalid. Received: " + tag);
                }
                case 25: {
                    if ("layout/fragment_search_results_0".equals(tag)) {
                        return new SearchResultsFilterBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_results is invalid. Received: " + tag);
                }
                case 26: {
                    if ("layout/fragment_signup_0".equals(tag)) {
                        return new EntryFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
                }
                case 27: {
                    if ("layout/fragment_summary_step_0".equals(tag)) {
                        return new PurchaseStepBindingImpl2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_summary_step is invalid. Received: " + tag);
                }
                case 28: {
                    if ("layout/layout_cesar_report_sheet_0".equals(tag)) {
                        // This is the last listed layout. Adding a layout means a new layoutIds
                        // entry, a new case here, and a new sKeys entry, all using the same tag
                        // string.
                        return new CarDetailsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_cesar_report_sheet is invalid. Received: " + tag);
                }
            }
        }
        // Only layout ids missing from layoutIds get here, because every listed id either returns
        // a binding or throws. The null result lets the caller try another mapper.
        return null;
    }

    /**
     * Handles layouts whose root is several views. It returns null when the array is null or
     * empty, when the layout is not listed, or when views[0] already has a tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The conditions are checked left to right, so views[0] is only read once the array is
        // known to be non-null and non-empty.
        if ((views == null) || (views.length == 0) || (layoutIds.get(layoutId) <= 0) || (views[0].getTag() != null)) {
            return null;
        }
        // Reached only for a listed layout whose first view has no tag. No path in this method
        // constructs a binding.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Converts a "layout/<name>_0" tag into a layout resource id, using 0 as the result for any
     * tag it does not know.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag short-circuits to 0, so the nested lookup class is not touched for it.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing key gives null, which is turned into 0 here rather than unboxed. For example,
        // "layout/fragment_login_0" gives R.layout.fragment_login, while "layout/unknown_0" gives
        // 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    // Maps layout tags to their layout resource ids
    private static class InnerLayoutIdLookup {
        /**
         * Because the map sits in a nested static class, it is filled the first time getLayoutId
         * reaches it, not when DataBinderMapperImpl itself is loaded. The capacity of 28 matches
         * the entries below.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

        static {
            // Each key is the same literal that getDataBinder compares against. For example, this
            // tag resolves to R.layout.activity_car_details_browser, which layoutIds maps to case
            // 1.
            sKeys.put("layout/activity_car_details_browser_0", R.layout.activity_car_details_browser);
            sKeys.put("layout/activity_create_search_0", R.layout.activity_create_search);
            sKeys.put("layout/activity_entry_0", R.layout.activity_entry);
            sKeys.put("layout/activity_initiate_online_buying_flow_0", R.layout.activity_initiate_online_buying_flow);
            sKeys.put("layout/activity_insurance_form_0", R.layout.activity_insurance_form);
            sKeys.put("layout/activity_insurance_option_details_0", R.layout.activity_insurance_option_details);
            sKeys.put("layout/activity_loan_0", R.layout.activity_loan);
            sKeys.put("layout/activity_loan_form_0", R.layout.activity_loan_form);
            sKeys.put("layout/activity_online_buying_0", R.layout.activity_online_buying);
            sKeys.put("layout/activity_online_buying_details_0", R.layout.activity_online_buying_details);
            sKeys.put("layout/activity_online_buying_flow_0", R.layout.activity_online_buying_flow);
            sKeys.put("layout/activity_pick_body_type_0", R.layout.activity_pick_body_type);
            sKeys.put("layout/activity_sale_car_details_0", R.layout.activity_sale_car_details);
            sKeys.put("layout/fragment_car_valuation_0", R.layout.fragment_car_valuation);
            sKeys.put("layout/fragment_delivery_step_0", R.layout.fragment_delivery_step);
            sKeys.put("layout/fragment_end_step_0", R.layout.fragment_end_step);
            sKeys.put("layout/fragment_financing_order_summary_0", R.layout.fragment_financing_order_summary);
            sKeys.put("layout/fragment_financing_step_0", R.layout.fragment_financing_step);
            sKeys.put("layout/fragment_insurance_step_0", R.layout.fragment_insurance_step);
            sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
            sKeys.put("layout/fragment_my_cars_0", R.layout.fragment_my_cars);
            sKeys.put("layout/fragment_pay_deposit_0", R.layout.fragment_pay_deposit);
            sKeys.put("layout/fragment_purchase_cars_0", R.layout.fragment_purchase_cars);
            sKeys.put("layout/fragment_search_category_0", R.layout.fragment_search_category);
            sKeys.put("layout/fragment_search_results_0", R.layout.fragment_search_results);
            sKeys.put("layout/fragment_signup_0", R.layout.fragment_signup);
            sKeys.put("layout/fragment_summary_step_0", R.layout.fragment_summary_step);
            // The final entry pairs with case 28, so all 28 layouts in layoutIds have a reverse
            // entry here.
            sKeys.put("layout/layout_cesar_report_sheet_0", R.layout.layout_cesar_report_sheet);
        }
    }
}
