/*
 * Robolectric tests of the welcome and settings activities. Buttons start the live wallpaper
 * picker, the settings screen and market searches, and the alarms get scheduled. The time-format
 * preference is checked against a running wallpaper's clock. The static helpers here are also used
 * by FeedTest.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.andengine.c.d.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Reads only the next started activity, so it must be called right after the action that
	 * started it.
	 */
	static void assertStartedView(Activity activity, String url) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	/**
	 * Maps each scheduled alarm's target receiver class to its repeat interval and requires
	 * exactly two entries: DataReceiver hourly and DataUpdater every 300000 ms. Two alarms for one
	 * class would collapse into one entry.
	 */
	static void assertAlarmsScheduled(Context context) {
		Map<String, Long> intervals = new HashMap<>();
		for (ScheduledAlarm alarm : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms())
			intervals.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(), alarm.interval);
		assertEquals(Map.of(DataReceiver.class.getName(), AlarmManager.INTERVAL_HOUR,
				DataUpdater.class.getName(), 5 * 60 * 1000L), intervals);
	}

	@Test
	public void welcomeScreenOpensWithItsTextsAndSchedulesTheAlarms() {
		// setupActivity takes the activity through create, start and resume before its views are
		// read.
		OpenApplication activity = Robolectric.setupActivity(OpenApplication.class);
		assertEquals(activity.getString(R.string.open_button), ((Button) activity.findViewById(R.id.wallpaper_button)).getText().toString());
		assertEquals(activity.getString(R.string.thx_open), ((TextView) activity.findViewById(R.id.wallpaper_text)).getText().toString());
		assertAlarmsScheduled(activity);
	}

	/** Clicks a welcome screen button and returns what it started for request 1, whose return ends the screen. */
	static Intent startedForResult(int buttonId, int resultCode) {
		OpenApplication activity = Robolectric.setupActivity(OpenApplication.class);
		activity.findViewById(buttonId).performClick();
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The result is delivered with null data; the two callers pass CANCELED and OK, and the
		// screen finishes in both cases.
		assertEquals(1, started.requestCode);
		shadowOf(activity).receiveResult(started.intent, resultCode, null);
		assertTrue(activity.isFinishing());
		return started.intent;
	}

	@Test
	public void wallpaperButtonOpensThePickerAndItsReturnEndsTheScreen() {
		// The picker intent must name WallpaperService as the live wallpaper to preselect.
		Intent started = startedForResult(R.id.wallpaper_button, Activity.RESULT_CANCELED);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
		assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), WallpaperService.class),
				started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void settingsButtonOpensTheSettingsAndItsReturnEndsTheScreen() {
		Intent started = startedForResult(R.id.wallpaper_settings, Activity.RESULT_OK);
		assertEquals(WallpaperSettings.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void moreImageOpensTheMarketSearch() {
		OpenApplication activity = Robolectric.setupActivity(OpenApplication.class);
		activity.findViewById(R.id.wallpaper_imageMore).performClick();
		// The more image starts an ACTION_VIEW of the publisher search URI.
		assertStartedView(activity, "market://search?q=pub:LWP Systems");
	}

	/** Picks an entry of the open list dialog; the dialog's own dismissal is posted to a window Robolectric does not attach. */
	static void choose(int index) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(index);
		dialog.dismiss();
		// Idling the main looper runs the work posted by the click, so its effects are in place
		// before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsScreenStoresTheTimeFormatAndTheRunningClockFollows() {
		// The host is created first so that a running engine is there to follow the stored
		// preference.
		WallpaperHost host = new WallpaperHost();
		WallpaperSettings activity = Robolectric.setupActivity(WallpaperSettings.class);
		ListView list = activity.getListView();
		// Three rows: row 0 sets the time format, and rows 1 and 2 are the market links checked in
		// the other test.
		assertEquals(3, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		// Choice 0 stores "12" under time_format_preference in the service's own preference file.
		choose(0);
		assertEquals("12", activity.getSharedPreferences(host.service.getPreferencesName(), Context.MODE_PRIVATE)
				.getString("time_format_preference", null));
		Calendar now = Calendar.getInstance();
		// In 12-hour mode, dashboard entries 11 and 12 show the tens and units of Calendar.HOUR (3
		// pm gives 0 and 3), and entry 17 shows 0 for AM and 1 for PM.
		assertEquals(now.get(Calendar.HOUR) / 10, ((a_2) host.dashboard(11)).tile);
		assertEquals(now.get(Calendar.HOUR) % 10, ((a_2) host.dashboard(12)).tile);
		assertEquals(now.get(Calendar.AM_PM) == Calendar.AM ? 0 : 1, ((a_2) host.dashboard(17)).tile);
		shadowOf(list).performItemClick(0);
		choose(1);
		// Choosing the other format sets entry 17 to 2, the same value WallpaperTest sees with no
		// preference set.
		assertEquals(2, ((a_2) host.dashboard(17)).tile);
	}

	@Test
	public void settingsLinksOpenTheMarket() {
		WallpaperSettings activity = Robolectric.setupActivity(WallpaperSettings.class);
		// Row 1 opens the publisher search, and row 2 opens the details page for this package.
		shadowOf(activity.getListView()).performItemClick(1);
		assertStartedView(activity, "market://search?q=pub:LWP Systems");
		shadowOf(activity.getListView()).performItemClick(2);
		assertStartedView(activity, "market://details?id=com.vellato.lancia.thema.auto.hd.wallpaper");
	}
}
