/*
 * Measures app usage in whole seconds between a start mark and each stop, and persists running
 * totals. markStart sets the mark and onStop calls accumulateUsage. That adds the elapsed seconds
 * to in-memory counters and writes the cumulative total. It also extends the today and last-day
 * totals, but only when the stored date and timestamp checks pass. Until markStart is called the
 * mark stays 0 and nothing is counted.
 */
package app.analytics2;

import com.adid.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.asset.cipher.MmkvStore;
import app.crypto.strings.StringDecoder;

public class UsageTimer {
    /**
     * 本次开始计时的时间
     */
    public long startTime;
    /**
     * 累计时长，只用于存储到MMKV里
     */
    public long storedTotalSeconds;
    /**
     * 总时长
     */
    public long totalSeconds;
    /**
     * 最近一天的时长
     */
    public long recentSeconds;
    /**
     * 今天的总时长
     */
    public long todaySeconds;

    public void markStart() {
        startTime = DeviceInfo.getElapsedRealtime();
    }

    public boolean isSavedDateToday() {
        String savedDate = MmkvStore.getString(StringDecoder.decode(new byte[]{}, 63), "");
        return savedDate.equals(getTodayDate());
    }

    public final String getTodayDate() {
        // Formats the current time with the decoded pattern in the CHINA locale and the default
        // time zone, building a new formatter on each call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 56), Locale.CHINA);
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    public void accumulateUsage() {
        // only when timing has started
        if (startTime > 0) {
            // Example: a mark at 10,500 ms and a current time of 13,700 ms gives 3 seconds. The
            // 200 ms remainder is lost because the mark is reset to now afterwards.
            long duration = (DeviceInfo.getElapsedRealtime() - startTime) / 1000;

            // count only whole elapsed seconds
            if (duration > 0) {
                totalSeconds += duration;
                storedTotalSeconds += duration;
                // save total seconds
                MmkvStore.putLong(StringDecoder.decode(new byte[]{}, 9), storedTotalSeconds);
                // update today-seconds if saved date is today
                if (isSavedDateToday()) {
                    todaySeconds += duration;
                    MmkvStore.putLong(StringDecoder.decode(new byte[]{}, 73), todaySeconds);
                }
                // update recent-seconds if the stored timestamp is within one day
                if (isWithinOneDay()) {
                    recentSeconds += duration;
                    MmkvStore.putLong(StringDecoder.decode(new byte[]{}, 190), recentSeconds);
                }
            }

            // reset start mark
            startTime = DeviceInfo.getElapsedRealtime();
        }
    }

    public boolean isWithinOneDay() {
        long period = System.currentTimeMillis() - MmkvStore.getLong(StringDecoder.decode(new byte[]{}, 244), 0L);
        // 86,400,000 ms is 24 hours. A stored time in the future gives a non-positive period and
        // returns false.
        return period > 0 && period <= 86400000L;
    }

    public void onStart() {
    }

    public void onStop() {
        accumulateUsage();
    }

    public void onDestroy() {
    }
}
