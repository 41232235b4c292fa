/*
 * Robolectric tests for the plain screens: the splash screen's one-second hand-off to the main
 * screen, the title of each of four screens, and the single version row on the preference screen.
 */
package net.obdefen.kanjiName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void splashOpensMainScreenAfterOneSecondAndFinishes() {
		// The start time is read before setup, so the idle below runs up to 999 ms after it. For
		// example, with start 100 the looper runs to 1099 and nothing has started yet; one more
		// millisecond reaches 1100.
		long start = SystemClock.uptimeMillis();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(start + 999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(KanjiNameActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void eachScreenShowsItsTitle() {
		assertTitle(KanjiNameActivity.class, "Kanji Name");
		assertTitle(KanjiNameAccessRankingActivity.class, "Access ranking");
		assertTitle(HowToUseActivity.class, "How to use");
		assertTitle(AboutActivity.class, "About");
	}

	/**
	 * Each screen's layout must put its title TextView as the first child of the content view.
	 */
	private static void assertTitle(Class<? extends Activity> screen, String title) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(title, ((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void preferenceShowsVersionRow() {
		PreferenceActivity activity = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
		ListView listView = activity.findViewById(R.id.preferenceListView);
		// Exactly one row, the version row, is expected.
		assertEquals(1, listView.getAdapter().getCount());
		ViewGroup row = (ViewGroup) listView.getAdapter().getView(0, null, listView);
		assertEquals("Version", ((TextView) row.findViewById(R.id.preferenceTitle)).getText().toString());
		assertEquals("1.0", ((TextView) row.findViewById(R.id.preferenceCaption)).getText().toString());
	}
}
