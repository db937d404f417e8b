package co.norraren.seezr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import co.norraren.seezr.presentation.customviews.DotsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The code names resources by their numbers; the build keeps those numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // these parts need none of the app's start-up (Koin)
public class PinnedResourcesTest {

    @Test
    public void viewIdsKeepTheNumbersOfTheIdTable() {
        assertEquals(2131361792, R.id.ALT);
        assertEquals(2131362573, R.id.progressBar);
        assertEquals(2131362877, R.id.zipcode_input_layout);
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
        int[] expected = {2131231055, 2131231056, 2131231055};
        for (int i = 0; i < 3; i++) {
            ImageView dot = (ImageView) dots.getChildAt(i);
            assertEquals(expected[i], shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
    }
}
