/*
 * Makes the same two AlarmScheduler calls as OpenApplication.onCreate, so DataReceiver and
 * DataUpdater get scheduled whenever this receiver gets any broadcast.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vellato.sync.AlarmScheduler;

public class PollReceiver extends BroadcastReceiver {

	/**
	 * Schedules the data receiver and the data updater.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		AlarmScheduler.scheduleDataReceiver(context);
		AlarmScheduler.scheduleDataUpdater(context);
	}
}
