/*
 * Click listener that forwards any click to the welcome screen's openWallpaperSettings, ignoring
 * which view was clicked.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
	final OpenApplication app;

	SettingsClickListener(OpenApplication application) {
		super();
		app = application;
	}

	@Override
	public void onClick(View view) {
 		app.openWallpaperSettings();
	}
}
