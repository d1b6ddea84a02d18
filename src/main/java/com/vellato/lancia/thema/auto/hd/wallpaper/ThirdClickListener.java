package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.view.View;

class ThirdClickListener implements View.OnClickListener {
	final OpenApplication app;

	ThirdClickListener(OpenApplication application) {
		super();
		app = application;
	}

	@Override
	public void onClick(View firstBtn) {
 		app.openMarketSearch();
	}
}
