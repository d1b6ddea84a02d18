/*
 * Starts a FeedLoader for the URL carried in each start intent's data. handleDatas takes a list of
 * items, broadcasts it under the download action with the "datas" extra, and then stops the
 * service.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.net.URL;
import java.util.ArrayList;

public class DataDownloadService extends Service {

	private FeedLoader loader;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			if (intent != null) {
				// A null or malformed data string throws here, and the catch below stops the
				// service, so no load starts.
				URL url = new URL(intent.getDataString());
				loader = new FeedLoader(this);
				loader.execute(new URL[]{url});
			}
		} catch (Exception ex) {
			stopSelf();
		}
		// START_STICKY lets the system restart the service with a null intent, which the null
		// check above skips without starting a load.
		return START_STICKY;     
	}	

	protected void handleDatas(ArrayList items) {
		broadcastDatas(items);
		stopSelf();
	}	

	protected void broadcastDatas(ArrayList items) {

		Intent broadcast = new Intent();
		broadcast.setAction("am.data.download.action");
		broadcast.putExtra("datas", items);
		sendBroadcast(broadcast);
	}


}
