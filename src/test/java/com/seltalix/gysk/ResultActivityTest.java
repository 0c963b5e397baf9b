/*
 * Robolectric tests checking that ResultActivity fills its four text views from one entry of the
 * result string array. Each expected value comes from splitting that entry on the letter p and
 * matching the parts to name, ji, ci and desc in that order. One test reaches the activity through
 * a real cast on StartActivity, one starts it without an index, and one checks the array's size
 * and the shape of every entry.
 */
package com.seltalix.gysk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

	static String[] result() {
		return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.result);
	}

	static void assertShowsEntry(ResultActivity activity, int index) {
		// Parts beyond the fourth are ignored, so an entry may contain more than three p
		// separators.
		String[] parts = result()[index].split("p");
		int[] views = { R.id.name, R.id.ji, R.id.ci, R.id.desc };
		for (int i = 0; i < 4; i++) {
			assertEquals(parts[i], ((TextView) activity.findViewById(views[i])).getText().toString());
		}
	}

	@Test
	public void aCastOnTheMainScreenEndsOnItsEntry() {
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		// The first press starts a cast and the second stops it, which is what lets sm_bt start
		// ResultActivity instead of showing a toast.
		start.findViewById(R.id.submitBt).performClick();
		start.findViewById(R.id.submitBt).performClick();
		start.findViewById(R.id.sm_bt).performClick();
		Intent intent = shadowOf(start).getNextStartedActivity();

		ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		// A missing extra yields -1, so the array lookup throws and the test fails rather than
		// checking the wrong entry.
		assertShowsEntry(activity, intent.getIntExtra("index", -1));
	}

	@Test
	public void withNoIndexItShowsEntry33() {
		// With no intent extra at all, the activity must fall back to entry 33, which the size
		// check below makes the array's last entry.
		assertShowsEntry(Robolectric.setupActivity(ResultActivity.class), 33);
	}

	@Test
	public void everyEntrySplitsIntoFourParts() {
		// Casts map to indexes 0 to 31, so 34 entries cover every cast plus the entry used when no
		// index is given.
		assertEquals(34, result().length);
		for (String entry : result()) {
			assertTrue(entry, entry.split("p").length >= 4);
		}
	}
}
