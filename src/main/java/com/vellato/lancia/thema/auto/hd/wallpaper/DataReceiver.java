/*
 * On any broadcast it receives, starts DataDownloadService with a fixed feed XML address as the
 * intent data, which the service parses as the URL to load.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DataReceiver extends BroadcastReceiver {

	/**
	 * Starts the download of the data feed.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent data = new Intent(context, DataDownloadService.class);
		data.setData(Uri.parse("http://www.airymob.com/data/datamart.xml"));
		context.startService(data);
		                	        
	}
}
