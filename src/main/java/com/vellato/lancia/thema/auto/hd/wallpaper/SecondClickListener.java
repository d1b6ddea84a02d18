package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.view.View;

class SecondClickListener implements View.OnClickListener {
	final OpenApplication app;

	SecondClickListener(OpenApplication application) {
		super();
		app = application;
	}

	@Override
	public void onClick(View firstBtn) {
 		app.openWallpaperSettings();
	}
}
