/*
 * A welcome activity that, on create, schedules DataReceiver and DataUpdater through
 * AlarmScheduler. It then shows a dialog layout whose button, settings button and image each get
 * their own click listener. openLiveWallpaperChooser and openWallpaperSettings start their screens
 * with request code 1, and onActivityResult finishes this activity when either returns. On API 16
 * and above the chooser is asked to preview this app's WallpaperService directly. Below that the
 * generic chooser opens, and a toast names the entry to pick.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellato.sync.AlarmScheduler;

public class OpenApplication extends FragmentActivity {

	/**
	 * Read from resources in onCreate, and used only in the toast shown before API 16.
	 */
	String appName;
	
	/**
	 * Call LiveWallpaperChooser intent.
	 */
	public final void openLiveWallpaperChooser() {
		Intent intent = new Intent();
		if(Build.VERSION.SDK_INT >= 16){
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, WallpaperService.class));
			startActivityForResult(intent, 1);
		} else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			startActivityForResult(intent, 1);
			Toast.makeText(this, "\n\nPlease select:\n\n" + appName + "\n\n", Toast.LENGTH_LONG).show();  
		}
	}

	/**
	 * Open Wallpaper Settings Activity.
	 */
	public final void openWallpaperSettings() {
		startActivityForResult(new Intent(this, WallpaperSettings.class), 1);
	}

	/**
	 * Open Search Activity for Market Place.
	 */
	public final void openMarketSearch() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://search?q=pub:LWP Systems"));
		startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled. openMarketSearch uses startActivity, so coming back from
		// the store never finishes this activity.
		switch (requestCode) {
		case 1:
			finish();
		}
	}

	/**
	 * Called by system when created Activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Context context = getApplicationContext();
		AlarmScheduler.scheduleDataReceiver(context);
		AlarmScheduler.scheduleDataUpdater(context);
		
		appName = getResources().getString(R.string.application_name);
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.welcome_dialog);
		getWindow().setFeatureDrawableResource(
				Window.FEATURE_LEFT_ICON, R.drawable.icon);

		Button button = (Button) findViewById(R.id.wallpaper_button);
		TextView message = (TextView) findViewById(R.id.wallpaper_text);
		Button settings = (Button) findViewById(R.id.wallpaper_settings);
		ImageView morewallpapers = (ImageView) findViewById(R.id.wallpaper_imageMore);
		
		// Picks the button and message strings with the same API 16 test that
		// openLiveWallpaperChooser uses.
		if(Build.VERSION.SDK_INT >= 16){
			button.setText(R.string.open_button);
			message.setText(R.string.thx_open);
		} else {
			button.setText(R.string.select_button);
			message.setText(R.string.thx_select);	
		}
		
		button.setOnClickListener(new ChooserClickListener(this));
		settings.setOnClickListener(new SettingsClickListener(this));
		morewallpapers.setOnClickListener(new MarketClickListener(this));
	}

}
