/*
 * Turns any broadcast it receives into a new one with the update action, which WallpaperService
 * registers its RefreshReceiver to hear.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DataUpdater extends BroadcastReceiver {
	

	/**
	 * Broadcasts a data update request.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		Intent update = new Intent();
		update.setAction("am.data.update.action");
		context.sendBroadcast(update);
		                	        
	}
}
