/*
 * Builds a list with one text entry per sensor the device reports, joining each sensor's numeric
 * type and its vendor name with a decoded separator. It reads the shared application context from
 * AppContextHolder, and returns an empty list when that context is null.
 */
package com.vivo.mobilead.antifraud.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.vivo.mobilead.antifraud.context.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import app.crypto.strings.StringDecryptor;

/**
 * 传感器信息收集器
 */
public final class SensorInfoCollector {

    /**
     * 列出所有传感器
     * @return 格式化的传感器信息列表
     *
     * 获取设备上所有传感器及其厂商信息
     */
    public static List<String> listSensors() {
        // Returned as-is even after a failure, so callers get whatever entries were added before
        // an exception.
        ArrayList<String> sensorInfo = new ArrayList<String>();

        try {
            Context c = AppContextHolder.context;
            if (c != null) {
                // The system-service name is a decoded string; an exception here or below is
                // swallowed by the empty catch.
                SensorManager sensorsManager = (SensorManager) c.getSystemService(StringDecryptor.decryptString(new byte[]{}, 86));

                List<Sensor> list = sensorsManager.getSensorList(Sensor.TYPE_ALL);

                for (Sensor sensor : list) {
                    // Each entry is the type number, then the separator, then the vendor name.
                    sensorInfo.add(sensor.getType() + StringDecryptor.decryptString(new byte[]{}, 200) + sensor.getVendor());
                }
            }
        } catch (Exception localException) {
        }

        return sensorInfo;
    }
}
