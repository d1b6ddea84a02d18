/*
 * Click listener that forwards any click to the welcome screen's openLiveWallpaperChooser,
 * ignoring which view was clicked.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.view.View;

class ChooserClickListener implements View.OnClickListener {
	final OpenApplication app;

	ChooserClickListener(OpenApplication application) {
		super();
		app = application;
	}

	@Override
	public void onClick(View view) {
 		app.openLiveWallpaperChooser();
	}
}
