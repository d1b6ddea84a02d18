/*
 * Turns accelerometer and magnetometer events into a heading for the compass. Each event smooths
 * its own sensor's three axes into gravity or geomagnetic. Then, whichever sensor fired, it
 * rebuilds a rotation matrix from both arrays and converts the azimuth to 0 to 360 degrees. It
 * passes the negated heading, shifted by -90 in landscape, to clockSprite.rotateCompass. Any
 * exception inside is swallowed.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Orientation sensor listener.
 * Listens to accelerometer and magnetic field sensors to calculate
 * the azimuth (compass heading) of the device.
 */
 
class OrientationListener implements SensorEventListener {
    /** Reference to the hosting wallpaper service */
    final WallpaperService service;

    /* Sensor data arrays */
    private float[] gravity;
    private float[] geomagnetic;

    /** Calculated compass azimuth */
    private float azimuth;

    OrientationListener(WallpaperService service) {
        this.service = service;
        this.gravity = new float[3];
        this.geomagnetic = new float[3];
        this.azimuth = 0f;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            // The lock keeps the filter updates and the matrix reads of the shared arrays and
            // azimuth from interleaving between events.
            synchronized (this) {
                // Each update keeps 97 % of the old value and adds 3 % of the new one; from 0, a
                // reading of 9.81 gives 0.2943, so the values settle only over many events.
                final float alpha = 0.97f;
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    /**
                     * Low pass filter on accelerometer data
                     * alpha * old value + (1 - alpha) * new value
                     */
                    gravity[0] = alpha * gravity[0] + (1 - alpha)
                            * event.values[0];
                    gravity[1] = alpha * gravity[1] + (1 - alpha)
                            * event.values[1];
                    gravity[2] = alpha * gravity[2] + (1 - alpha)
                            * event.values[2];
                }
                if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    /**
                     * Low pass filter on magnetic field data
                     * alpha * old value + (1 - alpha) * new value
                     */
                     geomagnetic[0] = alpha * geomagnetic[0] + (1 - alpha)
                             * event.values[0];
                     geomagnetic[1] = alpha * geomagnetic[1] + (1 - alpha)
                             * event.values[1];
                     geomagnetic[2] = alpha * geomagnetic[2] + (1 - alpha)
                             * event.values[2];
                }

                float R[] = new float[9];
                float I[] = new float[9];
                // getRotationMatrix returns false when the inputs give no usable matrix, for
                // instance while gravity is still near zero; the compass then stays unchanged.
                boolean success = SensorManager.getRotationMatrix(R,
                        I, gravity, geomagnetic);
                if (success) {
                    float orientation[] = new float[3];
                    SensorManager.getOrientation(R, orientation);
                    azimuth = (float) Math.toDegrees(orientation[0]);
                    // Maps the -180 to 180 range of getOrientation to 0 to 360; -90 becomes 270.
                    azimuth = (azimuth + 360f) % 360f;
                    if (service.clockSprite != null) {
                        // The compass turns against the heading, and landscape adds a further -90;
                        // azimuth 30 in landscape gives -120.
                        float landscape = service.getResources()
                                .getConfiguration().orientation
                                == Configuration.ORIENTATION_LANDSCAPE ? -90f : 0f;
                        service.clockSprite.rotateCompass(landscape
                                + (-azimuth));
                    }
                }
            }
        } catch (Exception ignore) {

        }
    }
}
