/*
 * Robolectric tests of the running wallpaper through WallpaperHost. They cover the four scene
 * layers and their start positions, the clock, the battery gauges and the compass. They also cover
 * drag and fling scrolling, the speed preference, surface rescaling and how long the receivers
 * stay registered. drag sends untimed touches, while fling spreads its three events over 100 ms.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.andengine.c.d.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	static int tile(WallpaperHost host, int index) {
		return ((a_2) host.dashboard(index)).tile;
	}

	static float rotation(WallpaperHost host, int index) {
		return host.dashboard(index).rotation;
	}

	static void fling(WallpaperHost host, float fromX, float toX) {
		// The events are stamped from uptimeMillis 50 ms apart, with the move halfway between the
		// two ends.
		long t = SystemClock.uptimeMillis();
		host.engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
		host.engine.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 400, 0));
		host.engine.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 400, 0));
	}

	static void drag(WallpaperHost host, float fromX, float toX) {
		host.touch(MotionEvent.ACTION_DOWN, fromX, 400);
		host.touch(MotionEvent.ACTION_MOVE, toX, 400);
		host.touch(MotionEvent.ACTION_UP, toX, 400);
		// One frame after release lets the new scroll offset reach the layers.
		host.frames(1);
	}

	@Test
	public void engineBuildsTheFourLayersAndRunsFrames() {
		WallpaperHost host = new WallpaperHost();
		assertEquals(4, host.service.getScene().children.size());
		assertEquals(4, host.service.G().loaded.size());
		assertEquals(50f, ((org.andengine.c.a) host.layer(1).children.get(0)).y, 0);
		assertEquals(220f, host.layer(2).y, 0);
		assertEquals(1200f, ((org.andengine.c.a) host.layer(3).children.get(0)).x, 0);
		assertEquals(270f, ((org.andengine.c.a) host.layer(3).children.get(0)).y, 0);
		// With no preference the clock is 24-hour: entries 11 and 12 hold the tens and units of
		// HOUR_OF_DAY, and entry 17 is 2.
		assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) / 10, tile(host, 11));
		assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) % 10, tile(host, 12));
		assertEquals(2, tile(host, 17));
	}

	@Test
	public void twelveHourClockShowsTwelveAtNoon() {
		TimeZone zone = TimeZone.getDefault();
		// The offset subtracts the current UTC time of day from 45000000 ms, so local time reads
		// 12:30; at 03:00 UTC it is 34200000. The default zone is restored in finally.
		TimeZone.setDefault(new SimpleTimeZone((int) (45000000 - System.currentTimeMillis() % 86400000), "12:30"));
		try {
			WallpaperHost host = new WallpaperHost();
			host.service.getSharedPreferences(host.service.getPreferencesName(), Context.MODE_PRIVATE).edit()
					.putString("time_format_preference", "12").commit();
			// At 12:30 the 12-hour clock shows 1 and 2 rather than 0 and 0, and entry 17 shows 1
			// for PM.
			assertEquals(1, tile(host, 11));
			assertEquals(2, tile(host, 12));
			assertEquals(1, tile(host, 17));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void batteryBroadcastTurnsTheGaugesWithinTheirLimits() {
		WallpaperHost host = new WallpaperHost(); // level 45 of 50 at 31.5 degrees
		// Entries 3 and 4 show 31 from 31.5 degrees, and entries 7 and 8 show 90 for 45 of 50.
		assertEquals(3, tile(host, 3));
		assertEquals(1, tile(host, 4));
		assertEquals(9, tile(host, 7));
		assertEquals(0, tile(host, 8));
		// The temperature needle turns to 207 plus 136 times the temperature over 100, so 31.5
		// gives about 249.84; the other expected angle is 27 + 13 = 40 in integer arithmetic.
		assertEquals(136 * 31.5f / 100 + 207, rotation(host, 1), 0.01);
		assertEquals(27 + 136 * 10 / 100, rotation(host, 5), 0.01);
		// Readings past the limits are clamped: 150 of 100 shows 99, and -5 degrees shows 0 with
		// the needle at its 207 base.
		WallpaperHost.battery(150, 100, -50);
		assertEquals(0, tile(host, 3));
		assertEquals(0, tile(host, 4));
		assertEquals(9, tile(host, 7));
		assertEquals(9, tile(host, 8));
		assertEquals(207, rotation(host, 1), 0.01);
		// Integer division makes 136 / 100 equal 1, so the expected angle is 28.
		assertEquals(27 + 136 / 100, rotation(host, 5), 0.01);
	}

	/** A phone sends readings steadily; the listener's low-pass filter needs a few before gravity counts. */
	static void sense(WallpaperHost host) {
		ShadowSensorManager sensors = shadowOf(host.service.getSystemService(SensorManager.class));
		// Ten identical accelerometer readings come first, then ten magnetic readings, so the
		// filtered values settle on each.
		for (int i = 0; i < 10; i++)
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(host.service.accelerometer).setValues(new float[] { 0, 0, 9.81f }).build());
		for (int i = 0; i < 10; i++)
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(host.service.magneticField).setValues(new float[] { 30, 0, -40 }).build());
	}

	@Test
	public void compassTurnsToMinusTheAzimuthWhileVisible() {
		WallpaperHost host = new WallpaperHost();
		sense(host); // flat, magnetic north along +x: azimuth 270
		// An azimuth of 270 rotates the compass entry to -270.
		assertEquals(-270, rotation(host, 10), 0.01);
		host.engine.onVisibilityChanged(false);
		// Hiding the wallpaper unregisters every sensor listener.
		assertTrue(shadowOf(host.service.getSystemService(SensorManager.class)).getListeners().isEmpty());
	}

	@Test
	public void compassTurnsNinetyDegreesLessInLandscape() {
		// With landscape qualifiers the same readings give -360, which is -270 minus a further 90.
		RuntimeEnvironment.setQualifiers("+land");
		WallpaperHost host = new WallpaperHost();
		sense(host);
		assertEquals(-360, rotation(host, 10), 0.01);
	}

	@Test
	public void dragScrollsEachLayerByItsFactorWithinTheContent() {
		WallpaperHost host = new WallpaperHost();
		drag(host, 300, 100); // offset 200 at scroll scale 10
		// Each layer moves by its factor times the offset over the scale: 2 for layers 0 and 3,
		// 0.1 and 0.8 for layers 1 and 2, so an offset of 200 gives -40, -2, -16 and -40.
		assertEquals(-2 * 200 / 10f, host.layer(0).x, 0.01);
		assertEquals(-0.1f * 200 / 10f, host.layer(1).x, 0.01);
		assertEquals(-0.8f * 200 / 10f, host.layer(2).x, 0.01);
		assertEquals(-2 * 200 / 10f, host.layer(3).x, 0.01);
		// Dragging right past the start clamps the offset at 0.
		drag(host, 100, 900);
		assertEquals(0, host.layer(0).x, 0.01);
		drag(host, 9000, 0); // past the end: (1600 - 480) / 2 times the scroll scale
		// The largest offset is 560 times 10, which puts layer 0 at -2 times 5600 over 10, that is
		// -1120.
		assertEquals(-2 * 560, host.layer(0).x, 0.01);
	}

	@Test
	public void flingMovesOneScreenWidthAndNotPastTheEnd() {
		WallpaperHost host = new WallpaperHost();
		fling(host, 300, 100); // the drag part moves 100, the fling 480 more
		host.frames(40);
		// An offset of 100 plus 480 makes 580, which puts layer 0 at -116 once 40 frames of
		// animation have run.
		assertEquals(-2 * 580 / 10f, host.layer(0).x, 0.01);
		fling(host, 100, 300);
		host.frames(40);
		// A fling back the other way stops at 0, the lower limit.
		assertEquals(0, host.layer(0).x, 0.01);
		drag(host, 9000, 0);
		fling(host, 300, 100);
		host.frames(1);
		drag(host, 0, 100); // a running fling would take the offset back to the end
		host.frames(40);
		// The drag stopped the fling: 5600 less the 100 dragged back leaves 5500, which puts layer
		// 0 at -1100.
		assertEquals(-2 * 550, host.layer(0).x, 0.01);
	}

	@Test
	public void speedAndSurfaceChangesRescaleTheScroll() {
		WallpaperHost host = new WallpaperHost();
		host.service.getSharedPreferences(host.service.getPreferencesName(), Context.MODE_PRIVATE).edit()
				.putInt("parallax_speed_preference", 100).commit();
		host.frames(1);
		drag(host, 300, 290);
		assertEquals(-2 * 10 / (31 - 30 * 100 / 100f), host.layer(0).x, 0.01);
		WallpaperHost restarted = new WallpaperHost(); // the saved speed applies at start
		drag(restarted, 300, 290);
		assertEquals(-2 * 10 / (31 - 30 * 100 / 100f), restarted.layer(0).x, 0.01);
		// Doubling the surface to 960 by 1600 scales the scene by 2.
		host.engine.onSurfaceChanged(null, 0, 960, 1600);
		assertEquals(2, host.service.getScene().scale, 0);
	}

	@Test
	public void receiversLiveFromCreateToDestroy() {
		WallpaperHost host = new WallpaperHost();
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		// The battery, download and update actions each have one receiver while the service lives
		// and none after destroy.
		for (String action : new String[] { Intent.ACTION_BATTERY_CHANGED, "am.data.download.action", "am.data.update.action" })
			assertEquals(1, application.getReceiversForIntent(new Intent(action)).size());
		host.controller.destroy();
		for (String action : new String[] { Intent.ACTION_BATTERY_CHANGED, "am.data.download.action", "am.data.update.action" })
			assertEquals(0, application.getReceiversForIntent(new Intent(action)).size());
	}
}
