/*
 * On each broadcast, reads the list stored under "datas" and hands it to the service's feed
 * manager. It does nothing while that manager is null.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Passes downloaded feed data to the wallpaper's feed manager.
 */
class DownloadReceiver extends BroadcastReceiver {
	final WallpaperService service;

	DownloadReceiver(WallpaperService service) {
		super();
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent must carry extras; the raw list is passed on without checking its element
		// type.
		final ArrayList feedDatas = (ArrayList) intent.getExtras().get("datas");
		if (service.feedManager != null) {
			service.feedManager.setItems(feedDatas);
		}
	}
}
