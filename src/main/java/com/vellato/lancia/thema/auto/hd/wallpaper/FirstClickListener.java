package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.view.View;

class FirstClickListener implements View.OnClickListener {
	final OpenApplication app;

	FirstClickListener(OpenApplication application) {
		super();
		app = application;
	}

	@Override
	public void onClick(View firstBtn) {
 		app.openLiveWallpaperChooser();
	}
}
