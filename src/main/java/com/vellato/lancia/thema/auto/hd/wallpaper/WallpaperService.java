/*
 * A live wallpaper that stacks four parts into one scene: two background sprites, the
 * DashboardScene clock with its gauges, a PlayerSprite character, and the FeedManager's feed
 * images. Each part is wrapped in a ParallaxLayer with its own factor. createLayers uses the
 * textures and helper objects that initScene creates, so initScene must have run first. onCreate
 * registers receivers for battery changes and for the download and update actions, and onDestroy
 * unregisters the same three. The time format setting lives in clockSource, which also serves as
 * the speed controller.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.vellato.parallax.ParallaxLayer;
import com.vellato.parallax.ParallaxSpeed;
import com.vellato.parallax.ParallaxWallpaperService;

public class WallpaperService extends ParallaxWallpaperService {

	DashboardScene clockSprite = null;

	private PlayerSprite characterSprite;

	FeedManager feedManager = null;

	/** Orientation sensor functionalities. */
	public Sensor accelerometer;
	public Sensor magneticField;
	private SensorManager sensorManager;
	/**
	 * Passed with the battery percent to clockSprite.updateGauges in createLayers. As a float
	 * field it starts at 0.
	 */
	float temperature;

	/** Battery status functionalities. */
	int batteryScale;
	int batteryLevel;

	private SettingValue clockSource;

	/**
	 * Returns the battery level in percent.
	 */
	public int getBatteryPercent(){
		// Level 45 on scale 50 gives 90.
		// batteryScale stays 0 until a battery broadcast sets it, and dividing by 0 then throws.
		return(batteryLevel*100/batteryScale);
	}

	/**
	 * Apply scale to scene.
	 */
	protected void applyScale(float scale) {
		getScene().d(scale);
	}

	/**
	 * Background texture atlas.
	 */
	private org.andengine.opengl.c.a.a.c backTexture;

	/**
	 * Textures.
	 */
	private org.andengine.opengl.c.c.b backLayer1Texture;
	private org.andengine.opengl.c.c.b backLayer2Texture;

	/**	 
	 * Back scene.
	 */
	private org.andengine.c.c backScene;

	/**
	 * Back sprites.
	 */
	private org.andengine.c.d.e backLayer1Sprite;
	private org.andengine.c.d.e backLayer2Sprite;

	/**
	 * Clock scene.
	 */
	private org.andengine.c.c clockScene;

	/**	 
	 * Adviser scene.
	 */
	private org.andengine.c.c adviserScene;

	/**
	 * Receivers.
	 */
	private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
	private BroadcastReceiver updateReceiver = new RefreshReceiver(this);
	private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

	/**
	 * Create resources.
	 */
	@Override
	public void initScene(org.andengine.e.b pOnCreateSceneCallback) {

		org.andengine.opengl.c.a.a.b.a("gfx/");
		//background
		backTexture = new org.andengine.opengl.c.a.a.c(G(),
				2048, 1024, org.andengine.opengl.c.b.a.RGB_565, org.andengine.opengl.c.f.b);
		// Both layer regions come from the single backTexture atlas, which is 2048 wide and 1024
		// high.
		backLayer1Texture = org.andengine.opengl.c.a.a.b.a(backTexture, this, "parallax_layer_back_1.png");
		backLayer2Texture = org.andengine.opengl.c.a.a.b.a(backTexture, this, "parallax_layer_back_2.png");

		try {
			backTexture.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
		} catch (org.andengine.opengl.c.a.b.a.f e) {
			e.printStackTrace();
		}
		backTexture.f();	

		clockSprite = new DashboardScene(this);
		clockSprite.loadTextures();
		
		characterSprite = new PlayerSprite(this);
		characterSprite.loadTexture();

		feedManager = new FeedManager(this);
		feedManager.loadResources();

		pOnCreateSceneCallback.a();
	}

	/**
	 * Register sensor listener on Resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Listeners are registered only when both sensors exist, the same check onPause makes. So
		// on a device missing either sensor, sensorListener is never registered or unregistered.
		if (sensorManager != null && accelerometer != null
				&& magneticField != null) {
			sensorManager.registerListener(
					sensorListener,
					accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
			sensorManager.registerListener(
					sensorListener,
					magneticField,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	/** Sensor event listener. */
	private SensorEventListener sensorListener = new OrientationListener(this);

	/**
	 * Apply scale to scene.
	 */
	@Override
	protected void applyPortraitLayout(float pScale) {
		applyScale(pScale);
	}

	/**
	 * Unregister sensor listener on Pause.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (sensorManager != null && accelerometer != null
				&& magneticField != null) {
			sensorManager.unregisterListener(sensorListener);
		}
	}

	/**
	 * Apply scale to scene.
	 */
	@Override
	protected void applyLandscapeLayout(float pScale) {
		applyScale(pScale);
	}

	/**
	 * Create layers for Scenes.
	 */
	@Override
	protected void createLayers() {

		backScene = new org.andengine.c.a();

		backLayer1Sprite = new org.andengine.c.d.e(0, 0, backLayer1Texture, F());
		// At x 1024 the second background sprite sits to the right of the first, which starts at
		// 0.
		backLayer2Sprite = new org.andengine.c.d.e(1024, 0, backLayer2Texture, F());
		backScene.b(backLayer1Sprite);
		backScene.b(backLayer2Sprite);
		// The background and adviser layers use getDisplayScale, -2, as their parallax factor,
		// while the clock and character layers use -0.1 and -0.8.
		getLayerGroup().addLayer(new ParallaxLayer(getDisplayScale(), backScene, this));
		getScene().b(backScene);


		clockScene = new org.andengine.c.a();
		// clockSprite is set up here with the hour format from clockSource and with
		// getBatteryPercent, before its scene joins clockScene.
		clockSprite.buildScene(0, 50);
		clockSprite.setHourFormat(getClockSource().getValue());
		clockSprite.refreshTime();
		clockSprite.updateGauges(getBatteryPercent(), temperature);
		clockScene.b(clockSprite.getScene());
		getLayerGroup().addLayer(new ParallaxLayer(-0.1f, clockScene, this));
		getScene().b(clockScene);

		//add character
		characterSprite.createScene(100, 220);
		getScene().b(characterSprite.getScene());
		getLayerGroup().addLayer(new ParallaxLayer(-0.8f, characterSprite.getScene(), this));

		//add Adviser sprite
		adviserScene = new org.andengine.c.a();
		// initSprites creates FeedManager's own scene and calls scheduleNextItem, which starts
		// image loading only if setItems has already supplied unseen items.
		feedManager.initSprites(1200, 270, getScene());
		adviserScene.b(feedManager.getScene());
		getLayerGroup().addLayer(
				new ParallaxLayer(
						getDisplayScale(),
						adviserScene,
						this)); 
		getScene().b(adviserScene);
	}

	@Override
	protected void updateScroll() {
		super.updateScroll();
		// The clock refreshes on every scroll update, as well as once in createLayers.
		clockSprite.refreshTime();
	}

	/**
	 * Get the wallpaper preferences name.
	 */
	@Override
	protected String getPreferencesName() {
		// This must match the name WallpaperSettings gives its PreferenceManager, or changed
		// settings go to a different file.
		return "Lancia Thema Auto HDLWPSystemsPreferences";
	}

	/**
	 * Load status from SharedPreferences.
	 */
	@Override
	protected void loadPreferences() {
		super.loadPreferences();
		SharedPreferences sp = getSharedPreferences(getPreferencesName(),
				Context.MODE_PRIVATE);
		Resources res = getResources();

		// Puts the saved time format into clockSource, or the resource default when none is saved.
		getClockSource().setValue(
				sp.getString("time_format_preference", 
						res.getString(R.string.time_format_preference_default_value)));
	}


	/**
	 * Creates the clock source used as speed controller.
	 */
	@Override
	protected ParallaxSpeed createSpeedController() {
		// This is the only place clockSource is assigned, so getClockSource returns null until
		// createSpeedController has run. Both loadPreferences and onSharedPreferenceChanged depend
		// on it.
		clockSource = new SettingValue(this);
		return clockSource;
	}

	/**
	 * Returns the clock source.
	 */
	public SettingValue getClockSource() {
		return clockSource;
	}


	/**
	 * Returns width of content scrolled.
	 */
	@Override
	public int getContentWidth() {
		return 1600;
	}

	/**
	 * Returns scale of multiplier for scene.
	 */
	@Override
	public float getDisplayScale() {
		return -2f;
	}

	/**
	 * Returns offset for new Scene.
	 */
	@Override
	protected float getStartOffset() {
		return 0;
	}

	/**
	 * Called when Service is created.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// getDefaultSensor gives null on devices without that sensor, and onResume and onPause
		// then skip listener handling.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		if (sensorManager != null) {
			accelerometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			magneticField = sensorManager
					.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		}

		registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		registerReceiver(this.downloadReceiver, new IntentFilter("am.data.download.action"));
		registerReceiver(this.updateReceiver, new IntentFilter("am.data.update.action"));
	}

	/**
	 * Called when Service is destroyed.
	 */
	@Override
	public void onDestroy() {
		// Unregisters the same three receivers that onCreate registered, before the superclass
		// teardown.
		unregisterReceiver(downloadReceiver);
		unregisterReceiver(updateReceiver);
		unregisterReceiver(batteryReceiver);		
		super.onDestroy();
	}

	/**
	 * Called when changed SharedPreferences status.
	 */
	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		super.onSharedPreferenceChanged(sharedPreferences, key);
		Resources res = getResources();
		// Only the time format key is handled here. clockSprite is null-checked because initScene
		// may not have created it yet.
		if (key.equals("time_format_preference")) {
			getClockSource().setValue(
					sharedPreferences.getString(key, 
							res.getString(R.string.time_format_preference_default_value)));
			if(clockSprite != null)
				clockSprite.setHourFormat(getClockSource().getValue());
		}
	}
}
