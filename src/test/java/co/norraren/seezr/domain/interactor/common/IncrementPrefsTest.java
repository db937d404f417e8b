/*
 * Tests IncrementPrefs, which counts distinct favorited ids in SharedPreferences and emits
 * DismissCommand when the third distinct one arrives. Once it fires, the counter key is removed,
 * the prompt time is stored, and the next three distinct ids emit nothing.
 */
package co.norraren.seezr.domain.interactor.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import co.norraren.seezr.presentation.base.DismissCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IncrementPrefsTest {

    @Test
    public void thirdDistinctFavoriteTriggersTheRatingOnceInThreeWeeks() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        IncrementPrefs incrementPrefs = new IncrementPrefs(prefs);

        incrementPrefs.invoke("a").test().assertNoValues().assertComplete();
        // Repeating a does not count again: if it did, b would be the third and would emit.
        incrementPrefs.invoke("a").test().assertNoValues();
        incrementPrefs.invoke("b").test().assertNoValues();
        incrementPrefs.invoke("c").test().assertValue(DismissCommand.INSTANCE).assertComplete();
        // The counter key is gone once the prompt fires, and the prompt time is stored as a
        // positive millisecond value.
        assertFalse(prefs.contains("listings_favorited_count"));
        assertTrue(prefs.getLong("last_prompted_to_rate_date", 0) > 0);

        // The next run of favorites finds the prompt too recent.
        incrementPrefs.invoke("d").test().assertNoValues();
        // d, e and f are three new distinct ids, yet no prompt follows.
        incrementPrefs.invoke("e").test().assertNoValues();
        incrementPrefs.invoke("f").test().assertNoValues();
    }
}
