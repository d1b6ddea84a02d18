/*
 * Builds WallpaperService with Robolectric, creates its engine, and drives it the way a phone
 * would. It provides a 480 by 800 surface that becomes visible, a sticky battery broadcast,
 * accelerometer and magnetic sensors, touches and frames. Each frame advances the paused main
 * looper by 16 ms, so posted or delayed work due in that span runs.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.MotionEvent;

import java.time.Duration;

import org.andengine.c.a;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSensor;

/** Plays the phone's wallpaper host: makes the service and its engine and drives surface, visibility and touches. */
class WallpaperHost {
	final ServiceController<WallpaperService> controller;
	final WallpaperService service;
	final Engine engine;

	WallpaperHost() {
		// The broadcast is sticky, so a receiver registered later still gets it; 315 is read by
		// WallpaperTest as 31.5 degrees.
		battery(45, 50, 315);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		// The sensors are added before create(), so they are already present whenever the service
		// looks them up.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
		controller = Robolectric.buildService(WallpaperService.class).create();
		service = controller.get();
		engine = service.onCreateEngine();
		// The calls follow the platform's order: the surface is created, sized to 480 by 800, then
		// made visible.
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, 480, 800);
		engine.onVisibilityChanged(true);
		// Two frames let the first scene updates run before any test inspects the layers.
		frames(2);
	}

	static void battery(int level, int scale, int temperature) {
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", level).putExtra("scale", scale).putExtra("temperature", temperature));
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void frames(int count) {
		// Moves main-looper time forward 16 ms per frame, running everything due within that
		// window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count));
	}

	void touch(int action, float x, float y) {
		// Down time and event time are both 0, so these touches carry no timing;
		// WallpaperTest.fling builds its own timed events.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Layer 0 background, 1 dashboard, 2 player, 3 feed. */
	a layer(int index) {
		return (a) service.getScene().children.get(index);
	}

	/** The dashboard's entities in the order DashboardScene attaches them. */
	a dashboard(int index) {
		// Layer 1's first child holds the dashboard entities.
		return (a) ((a) layer(1).children.get(0)).children.get(index);
	}
}
