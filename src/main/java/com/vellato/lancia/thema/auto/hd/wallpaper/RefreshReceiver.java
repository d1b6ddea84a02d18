package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Asks the wallpaper's feed manager to refresh when a broadcast arrives.
 */
class RefreshReceiver extends BroadcastReceiver {
	final WallpaperService service;

	RefreshReceiver(WallpaperService service) {
		super();
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (service.feedManager != null) {
			service.feedManager.startImageLoad();
		}
		
	}
}
