/*
 * Robolectric tests for MeaningActivity, which gets its data from the intent extras "kana" and
 * "kanji". The controller() helper builds a fully set-up activity, and start() and nextStarted()
 * build on it. The tests check the kanji list and its links to Wiktionary, and that the list comes
 * back after recreation. They also check the redirect to the main screen when there is no kana,
 * the order of the action bar's buttons, the options menu, and the banner ad view sized to the
 * screen width.
 */
package net.obdefen.kanjiName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MeaningActivityTest {

	/**
	 * Runs the activity through create, start and resume with kana "か" and the kanji 加, 花, 香; each
	 * call gives a new activity.
	 */
	private static ActivityController<MeaningActivity> controller() {
		Intent intent = new Intent().putExtra("kana", "か")
				.putStringArrayListExtra("kanji", new ArrayList<String>(Arrays.asList("加", "花", "香")));
		return Robolectric.buildActivity(MeaningActivity.class, intent).setup();
	}

	private static MeaningActivity start() {
		return controller().get();
	}

	/**
	 * Robolectric removes the intent it returns, so a second call gives the activity started after
	 * that one.
	 */
	private static String nextStarted(MeaningActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void listsKanjiAndTapOpensWiktionary() {
		MeaningActivity activity = start();
		ListView listView = activity.findViewById(R.id.listView);
		assertEquals(3, listView.getAdapter().getCount());
		// Row 1 holds the second kanji, so the click below must open the Wiktionary page for 花.
		View row = listView.getAdapter().getView(1, null, listView);
		assertEquals("花", ((TextView) row).getText().toString());
		listView.performItemClick(row, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://en.wiktionary.org/wiki/花", intent.getDataString());
	}

	@Test
	public void listIsSetAgainWhenRecreated() {
		// recreate() destroys and rebuilds the activity; the three rows must come back, with
		// position 0 still linking to 加.
		MeaningActivity activity = controller().recreate().get();
		ListView listView = activity.findViewById(R.id.listView);
		assertEquals(3, listView.getAdapter().getCount());
		listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
		assertEquals("http://en.wiktionary.org/wiki/加", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void withoutKanaSendsToMainScreen() {
		// Covers a null intent and an intent that has kanji but no kana; both must start the main
		// screen and finish.
		Intent noKana = new Intent().putExtra("kanji", new ArrayList<String>());
		for (Intent intent : new Intent[] { null, noKana }) {
			ActivityController<MeaningActivity> controller = Robolectric.buildActivity(MeaningActivity.class, intent).setup();
			assertEquals(KanjiNameActivity.class.getName(), nextStarted(controller.get()));
			assertTrue(controller.get().isFinishing());
			// Runs the finishing activity through its later lifecycle steps, so those callbacks
			// must also cope with the missing extras.
			controller.pause().resume().pause().stop().destroy();
		}
	}

	@Test
	public void actionBarButtonsOpenTheirScreens() {
		MeaningActivity activity = start();
		ViewGroup bar = activity.findViewById(R.id.actionbar);
		// Targets of the bar's buttons from left to right; the home button is first.
		Class<?>[] targets = { KanjiNameActivity.class, KanjiNameAccessRankingActivity.class,
				HowToUseActivity.class, AboutActivity.class, PreferenceActivity.class };
		int buttons = 0;
		for (int i = 0; i < bar.getChildCount(); i++) {
			View child = bar.getChildAt(i);
			if (child instanceof Button) {
				child.performClick();
				// Each click consumes one started intent, so the clicks must happen in the same
				// order as the targets.
				assertEquals(targets[buttons++].getName(), nextStarted(activity));
			} else {
				assertEquals("Kanji Name", ((TextView) child).getText().toString());
			}
		}
		// Fails if the bar has fewer buttons than targets; an extra button would already throw on
		// the array index.
		assertEquals(targets.length, buttons);
	}

	@Test
	public void menuItemsOpenTheirScreens() {
		MeaningActivity activity = start();
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals(2, menu.size());
		activity.onOptionsItemSelected(menu.findItem(R.id.menu_info));
		// The info item is expected to start MeaningActivity itself.
		assertEquals(MeaningActivity.class.getName(), nextStarted(activity));
		activity.onOptionsItemSelected(menu.findItem(R.id.menu_howtouse));
		assertEquals(HowToUseActivity.class.getName(), nextStarted(activity));
	}

	@Test
	public void bannerIsReplacedWithSizedAdView() {
		MeaningActivity activity = start();
		// The list's parent must hold three children, with the ad view last.
		ViewGroup parent = (ViewGroup) activity.findViewById(R.id.listView).getParent();
		assertEquals(3, parent.getChildCount());
		AdView adView = (AdView) parent.getChildAt(2);
		// The ad view carries no id, so the test finds it by its position.
		assertEquals(View.NO_ID, adView.getId());
		assertEquals("ca-app-pub-0000000000000000/0000000000", adView.getAdUnitId());
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// The width is in density-independent pixels, rounded down: 1080 px at density 2.625 gives
		// 411.
		assertEquals((int) (metrics.widthPixels / metrics.density), adView.getAdSize().getWidth());
	}
}
