package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Battery monitoring receiver.
 * Updates temperature, battery level and gauges when
 * the system broadcasts battery changes.
 */
 
class BatteryReceiver extends BroadcastReceiver {
    /** Reference to the owning wallpaper service */
    final WallpaperService service;

    BatteryReceiver(WallpaperService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                service.temperature =
                        intent.getIntExtra("temperature", 0) / 10f;
                service.batteryLevel =
                        intent.getIntExtra("level", -1);
                service.batteryScale =
                        intent.getIntExtra("scale", -1);
                // Update on-screen gauges with latest data
                if (service.clockSprite != null) {
                    service.clockSprite.updateGauges(service.getBatteryPercent(),
                            service.temperature);
                }
            } catch (Exception ignore) {

            }
        }
    }
}
