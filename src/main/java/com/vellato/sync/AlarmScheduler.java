/*
 * Sets two repeating wake-up alarms on wall-clock time: one broadcasts to DataReceiver every hour,
 * the other to DataUpdater every five minutes, each first firing one interval from now.
 */
package com.vellato.sync;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.vellato.lancia.thema.auto.hd.wallpaper.DataReceiver;
import com.vellato.lancia.thema.auto.hd.wallpaper.DataUpdater;

import java.util.Calendar;

/** Schedules repeating alarms that trigger the data broadcasts
 */
public class AlarmScheduler
{
	
	/**
	 * 3,600,000 ms.
	 */
	public static long hourInterval = 1000 * 60 * 60; //Update every hour
	public static long fiveMinuteInterval = 1000 * 60 * 5; //check every $fiveMinuteInterval for data
	
	public static void scheduleDataReceiver(Context context)
	{
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, DataReceiver.class);
		// Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent on a repeat call,
		// so setRepeating replaces the earlier alarm instead of adding another.
		PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		long currentTime = Calendar.getInstance().getTimeInMillis();

		am.setRepeating(AlarmManager.RTC_WAKEUP, currentTime + hourInterval, hourInterval, pIntent);
	}

	public static void scheduleDataUpdater(Context context)
	{
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, DataUpdater.class);
		PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		long currentTime = Calendar.getInstance().getTimeInMillis();

		// The DataUpdater alarm fires 300,000 ms after scheduling and every 300,000 ms after that.
		am.setRepeating(AlarmManager.RTC_WAKEUP, currentTime + fiveMinuteInterval, fiveMinuteInterval, pIntent);
	}

				
}
