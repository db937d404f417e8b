/*
 * Checks, with a bare Application so no Koin starts, that resource numbers used as literals still
 * resolve to this app's resources. It compares R.id constants with fixed values and checks a table
 * of numbers by package and type. It also inflates two layouts by number to find the views their
 * adapters look up, and checks which drawable each DotsController dot was made from.
 */
package co.norraren.seezr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import co.norraren.seezr.presentation.customviews.DotsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The given code named resources by their numbers; the build keeps those numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // these parts need none of the app's start-up (Koin)
public class PinnedResourcesTest {

    /**
     * Each generated R.id constant must equal its literal, so a change that renumbers these ids
     * fails here.
     */
    @Test
    public void viewIdsKeepTheNumbersOfTheIdTable() {
        assertEquals(2131361792, R.id.ALT);
        assertEquals(2131362573, R.id.progressBar);
        assertEquals(2131362877, R.id.zipcode_input_layout);
    }

    /**
     * Every number the given code named (less ListingsViewModel's, which the online-listings work pins)
     * is the app's own resource of the kind its caller asks for; the layouts hold the views looked up.
     */
    @Test
    public void everyNumberTheCodeNamesIsTheAppsOwnResourceOfItsKind() {
        // Each line is a resource type name followed by the numbers expected to be of that type;
        // after splitting on single spaces, parts[0] is the type. Example: 2131099709 must report
        // co.norraren.seezr:color.
        String[] named = {
                "layout 2131558572 2131558566 2131558640 2131558592 2131558516 2131558530 2131558568",
                "string 2131820627 2131820628 2131820629 2131820630 2131820631 2131820633 2131820639 2131820640 2131820649"
                        + " 2131820642 2131820643 2131820665 2131820666 2131820667 2131820756 2131820824 2131820825"
                        + " 2131821029 2131821030 2131821038 2131821041 2131821146 2131821219 2131821290 2131821292",
                "color 2131099709 2131099710 2131099711 2131099811",
                "drawable 2131230953 2131230954 2131230955 2131230956 2131230958 2131230959 2131231055 2131231056"
                        + " 2131230837 2131230841 2131230995 2131231047 2131231069 2131231037",
                "dimen 2131165344 2131165654"};
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (String line : named) {
            String[] parts = line.split(" ");
            for (int i = 1; i < parts.length; i++) {
                int number = Integer.parseInt(parts[i]);
                // Package and type are joined so that one assertion, labelled with the number,
                // fails for a library resource or for the wrong kind; a number with no resource at
                // all makes getResourcePackageName throw instead.
                assertEquals(parts[i], "co.norraren.seezr:" + parts[0], res.getResourcePackageName(number) + ":" + res.getResourceTypeName(number));
            }
        }
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        View row = inflater.inflate(2131558572, null);          // ListingDetailsAdapter
        // findViewById gives null for an absent id and instanceof is false on null, so each check
        // covers both presence and class.
        assertTrue(row.findViewById(R.id.detailTitleTV) instanceof TextView);
        assertTrue(row.findViewById(R.id.detailValueTV) instanceof TextView);
        View app = inflater.inflate(2131558566, null);          // AppGridAdapter
        assertTrue(app.findViewById(R.id.gridItemTitleTV) instanceof TextView);
        assertTrue(app.findViewById(R.id.gridItemIconIV) instanceof ImageView);
    }

    @Test
    public void dotsControllerInflatesItsRowByNumberAndMarksTheSelectedPage() {
        DotsController controller = new DotsController();
        View row = controller.inflateLayout(RuntimeEnvironment.getApplication());
        assertTrue(row instanceof LinearLayout);

        controller.createDots(3);
        controller.selectPage(1);

        LinearLayout dots = (LinearLayout) row;
        assertEquals(3, dots.getChildCount());
        // With three dots and page 1 selected, the middle dot must come from the second number and
        // both others from the first; getCreatedFromResId reports the number each drawable was
        // loaded from.
        int[] expected = {2131231055, 2131231056, 2131231055};
        for (int i = 0; i < 3; i++) {
            ImageView dot = (ImageView) dots.getChildAt(i);
            assertEquals(expected[i], shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
    }
}
