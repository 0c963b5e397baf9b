/*
 * Robolectric tests that drive StartActivity's two buttons and five coin images and check its
 * static state. submitBt toggles a cast: the first press starts every coin animation, and the next
 * stops them, leaving each coin on the face for its value in num. Any later press first asks
 * through a dialog. sm_bt shows a toast until a cast has ended, then starts ResultActivity with an
 * index derived from num. Because num and isHasResult are static, each test resets them first, and
 * some tests set them directly to reach a state without casting.
 */
package com.seltalix.gysk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	static final int[] COINS = { R.id.imageView, R.id.imageView1, R.id.imageView2,
			R.id.imageView3, R.id.imageView4 };

	/** num and isHasResult are static and outlive an activity: each test starts before any cast. */
	@Before
	public void noCastYet() throws Exception {
		Arrays.fill(StartActivity.num, 0);
		setHasResult(false);
	}

	/**
	 * Reflection is needed to write the flag from here, and the null receiver works because the
	 * field is static.
	 */
	static void setHasResult(boolean value) throws Exception {
		Field field = StartActivity.class.getDeclaredField("isHasResult");
		field.setAccessible(true);
		field.setBoolean(null, value);
	}

	static AnimationDrawable coin(StartActivity activity, int i) {
		// The cast fails the test if a coin's background is not an AnimationDrawable.
		return (AnimationDrawable) ((ImageView) activity.findViewById(COINS[i])).getBackground();
	}

	static Button button(StartActivity activity, int id) {
		return (Button) activity.findViewById(id);
	}

	/** Each coin shows frame 0 for a drawn 0 and frame 2 for a drawn 1. */
	static void assertFacesShowNum(StartActivity activity) {
		for (int i = 0; i < 5; i++) {
			AnimationDrawable coin = coin(activity, i);
			// The check compares object identity, so frame 1 is never an accepted resting face.
			assertSame("coin " + i, coin.getFrame(StartActivity.num[i] == 0 ? 0 : 2), coin.getCurrent());
		}
	}

	@Test
	public void opensWithFiveCoinsTheFontAndBothButtons() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		assertNotNull(((TextView) activity.findViewById(R.id.title)).getTypeface());
		for (int i = 0; i < 5; i++) {
			assertEquals(3, coin(activity, i).getNumberOfFrames());
			assertFalse(coin(activity, i).isRunning());
		}
		assertEquals("开始占卜", button(activity, R.id.submitBt).getText().toString());
		assertEquals("查看结果", button(activity, R.id.sm_bt).getText().toString());
	}

	@Test
	public void castStartsTheCoinsAndStopShowsTheDrawnFaces() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		Button submit = button(activity, R.id.submitBt);
		submit.performClick();
		assertEquals("停止占卜", submit.getText().toString());
		for (int i = 0; i < 5; i++) {
			assertTrue(coin(activity, i).isRunning());
		}
		submit.performClick();
		assertEquals("开始占卜", submit.getText().toString());
		for (int i = 0; i < 5; i++) {
			assertFalse(coin(activity, i).isRunning());
		}
		assertFacesShowNum(activity);
		// the draw is random: twenty more casts show each coin on both faces all but surely
		for (int cast = 0; cast < 20; cast++) {
			submit.performClick();
			// Confirming the dialog starts the next cast, and idling the main looper lets the
			// click and the dismissal finish before the stop press.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			submit.performClick();
			for (int i = 0; i < 5; i++) {
				assertTrue(StartActivity.num[i] == 0 || StartActivity.num[i] == 1);
			}
			assertFacesShowNum(activity);
		}
	}

	@Test
	public void castAgainAsksFirstThenCancelLeavesAndConfirmStarts() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		Button submit = button(activity, R.id.submitBt);
		submit.performClick();
		submit.performClick();

		// After a finished cast, a third press only opens the dialog, and the coins stay stopped
		// until it is confirmed.
		submit.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(coin(activity, 0).isRunning());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling lets the cancel dismissal run, after which the button must still offer to start.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(coin(activity, 0).isRunning());
		assertEquals("开始占卜", submit.getText().toString());

		submit.performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(coin(activity, 0).isRunning());
		assertEquals("停止占卜", submit.getText().toString());
	}

	@Test
	public void viewResultToastsBeforeAndDuringACast() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		Button result = button(activity, R.id.sm_bt);
		result.performClick();
		assertEquals("请先占卜", ShadowToast.getTextOfLatestToast());
		button(activity, R.id.submitBt).performClick();
		result.performClick();
		assertEquals("正在占卜", ShadowToast.getTextOfLatestToast());
		// Null means neither press started any activity.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void viewResultSendsADistinctIndexForEachOfThe32Casts() throws Exception {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		// Setting the flag directly lets sm_bt send an intent for every num pattern without
		// running a real cast each time.
		setHasResult(true);
		Set<Integer> indexes = new HashSet<Integer>();
		for (int cast = 0; cast < 32; cast++) {
			for (int i = 0; i < 5; i++) {
				// Coin i takes bit 4 - i of the loop count, most significant bit first. For
				// example, cast 13 (0b01101) gives num {0, 1, 1, 0, 1}.
				StartActivity.num[i] = (cast >> (4 - i)) & 1;
			}
			button(activity, R.id.sm_bt).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
			int index = intent.getIntExtra("index", -1);
			assertTrue("index " + index, index >= 0 && index < 32);
			indexes.add(index);
			// The pattern {0, 1, 1, 0, 1} must map to entry 8.
			if (cast == 0b01101) {
				assertEquals(8, index);
			}
		}
		// Thirty-two distinct values, all within 0 to 31, prove that each pattern gets its own
		// index and that every index is used.
		assertEquals(32, indexes.size());
	}

	@Test
	public void comingBackShowsTheFacesOfTheLastCast() throws Exception {
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		StartActivity activity = controller.get();
		setHasResult(true);
		// The two patterns are complements, so every coin must change face between rounds.
		for (int[] last : new int[][] { { 1, 0, 1, 1, 0 }, { 0, 1, 0, 0, 1 } }) {
			System.arraycopy(last, 0, StartActivity.num, 0, 5);
			for (int i = 0; i < 5; i++) {
				// Frame 1 matches neither face, so the check passes only if resuming redraws every
				// coin from num.
				coin(activity, i).selectDrawable(1);
			}
			// Pausing and then resuming stands for leaving the screen and coming back to it.
			controller.pause().resume();
			assertFacesShowNum(activity);
		}
	}
}
