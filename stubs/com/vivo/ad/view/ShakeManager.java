/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Detects a shake of the phone with its accelerometer: after a wait (duration, ms) from its start, an acceleration
 * beyond gravity of at least widthRatio (m/s^2) whose sideways part reaches minShakeX is a shake; shakes are at
 * least interval ms apart and, when maxShake is above 0, at most maxShake of them per start. Each goes to its
 * ShakeHelper with its strength.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.vivo.ad.model.DisplaySize;

public class ShakeManager implements SensorEventListener {
    private final SensorManager sensorManager;
    private ShakeHelper shakeHelper;
    private long duration;
    private long interval;
    private float widthRatio;
    private float heightRatio;
    private float minShakeX;
    private float maxShake;
    private boolean started;
    private long startedAt;
    private long lastShakeAt;
    private int shakes;

    public ShakeManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setShakeHelper(ShakeHelper shakeHelper) {
        this.shakeHelper = shakeHelper;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setMinShakeX(float minShakeX) {
        this.minShakeX = minShakeX;
    }

    public void setMaxShake(float maxShake) {
        this.maxShake = maxShake;
    }

    public void start() {
        if (started || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            startedAt = SystemClock.elapsedRealtime();
            shakes = 0;
        }
    }

    public void stop() {
        if (started) {
            sensorManager.unregisterListener(this);
            started = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = SystemClock.elapsedRealtime();
        if (now - startedAt < duration || now - lastShakeAt < interval || (maxShake > 0 && shakes >= maxShake)) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (acceleration >= widthRatio && Math.abs(x) >= minShakeX) {
            lastShakeAt = now;
            shakes++;
            if (shakeHelper != null) {
                shakeHelper.onShake(new DisplaySize(true, widthRatio, heightRatio, acceleration, Math.abs(x)));
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
