/*
 * Click listener that forwards any click to the welcome screen's openMarketSearch, ignoring which
 * view was clicked.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.view.View;

class MarketClickListener implements View.OnClickListener {
	final OpenApplication app;

	MarketClickListener(OpenApplication application) {
		super();
		app = application;
	}

	@Override
	public void onClick(View view) {
 		app.openMarketSearch();
	}
}
