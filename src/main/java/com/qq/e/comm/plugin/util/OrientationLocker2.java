/*
 * Keeps an Activity's requested orientation in step with the device sensor and with explicit
 * toggles. A sensor listener maps each reading to portrait, landscape or reverse landscape when
 * system auto-rotate is on, notifies the callback, then requests that orientation from the
 * Activity. toggleOrientation switches between portrait and landscape and marks a transition, so
 * sensor readings that disagree are ignored until the device is turned to match. The listener
 * starts disabled: call setEnabled(true) after construction, and release when done.
 */
package com.qq.e.comm.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

import app.crypto.strings.u6b1au7e92u8070u7e92u6b1a_2;
import app.crypto.strings.u8975u6b1au6b1au77d8u77d8_2;

public class OrientationLocker2 {

    /**
     * Set by toggleOrientation. It is cleared once a sensor reading confirms the toggled
     * orientation, or after any change the listener itself applies.
     */
    private boolean transitioning;
    private int orientationState; // 缓存当前的方向：0 竖屏，1 横屏，2 反向横屏
    private int pendingState; // 缓存待修改的方向
    /**
     * Each lock is set when a sensor reading confirms that orientation during a transition, and
     * cleared when toggleOrientation switches into that orientation.
     */
    private boolean landscapeLocked; // 锁住横屏，主要给设置方向时用的，可能有多次连续操作
    private boolean portraitLocked; // 锁住竖屏，主要给设置方向时用的，可能有多次连续操作
    private boolean enabled; // 重力感应开关
    private OrientationCallback callback; // 屏幕正反横竖切换的回调
    private OrientationEventListener orientationListener; // 监听屏幕正反的系统监听器
    private WeakReference<Activity> activityRef; // 要控制方向的 Activity

    public interface OrientationCallback {

        /**
         * 切换到横屏时调用
         */
        void onLandscape();

        /**
         * 反向横屏时调用
         */
        void onReverseLandscape();

        /**
         * 从横屏变成竖屏时调用
         */
        void onPortrait();
    }

    /**
     * The listener gets only the application context, and the Activity is held weakly, so neither
     * keeps the Activity alive.
     */
    public OrientationLocker2(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
        initListener(activity.getApplicationContext());
    }

    private void initListener(final Context context) {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Read on every event, so a change to the setting takes effect at once. A
                    // missing setting counts as 0, which means off.
                    final boolean autoRotateOn
                            = (Settings.System.getInt(context.getContentResolver(),
                            u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 147), 0) == 1);

                    /* 只响应自动旋转 */
                    if (!autoRotateOn) {
                        return;
                    }

                    /* 根据传感器反馈数值设定横竖屏，并调用相应回调 */
                    if ((orientation >= 0 && orientation <= 30) || (orientation >= 330)) { // Portrait 竖屏
                        // After a toggle to portrait, state is 0, so the first portrait reading
                        // confirms it. After a toggle to landscape, state is 1 and landscapeLocked
                        // is false, so portrait readings are ignored until the user turns the
                        // device.
                        if (transitioning) { // 正在过渡中的响应
                            if (orientationState <= 0 || landscapeLocked) {
                                portraitLocked = true;
                                transitioning = false;
                                orientationState = 0;
                            } else {
                                return;
                            }
                        } else {
                            // Repeated portrait readings while already portrait return here, so
                            // the callback fires once per change.
                            if (orientationState <= 0) { // 避免屏幕方向有变化时的多次回调
                                return;
                            }
                            /* 切回竖屏 */
                            pendingState = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            // The callback fires before the Activity check. If the Activity is
                            // gone, state stays unchanged, so the next portrait reading fires the
                            // callback again.
                            if (callback != null) {
                                callback.onPortrait();
                            }
                            if (activityRef == null || activityRef.get() == null) {
                                return;
                            }
                            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            orientationState = 0;
                        }
                    } else if ((orientation >= 240 && orientation <= 300)) { // Landscape 横屏
                        if (transitioning) { // 正在过渡中的响应
                            // A landscape reading during a transition is accepted when the toggle
                            // targeted landscape (state 1), or when portrait was confirmed
                            // earlier.
                            if (orientationState == 1 || portraitLocked) {
                                landscapeLocked = true;
                                transitioning = false;
                                orientationState = 1;
                            } else {
                                return;
                            }
                        } else {
                            if (orientationState == 1) {
                                return;
                            }
                            pendingState = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            if (callback != null) {
                                callback.onLandscape();
                            }
                            if (activityRef == null || activityRef.get() == null) {
                                return;
                            }
                            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            orientationState = 1;
                        }
                    } else if (orientation > 60 && orientation < 120) { // Landscape 反向横屏
                        if (transitioning) {
                            // Reverse landscape follows the landscape rules but stores state 2.
                            // Once the orientation is requested, the non-transitioning checks
                            // treat state 2 as different from 1.
                            if (orientationState == 2 || portraitLocked) {
                                landscapeLocked = true;
                                transitioning = false;
                                orientationState = 2;
                            } else {
                                return;
                            }
                        } else {
                            if (orientationState == 2) {
                                return;
                            }
                            pendingState = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            if (callback != null) {
                                callback.onReverseLandscape();
                            }
                            if (activityRef == null || activityRef.get() == null) {
                                return;
                            }
                            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            orientationState = 2;
                        }
                    } else {
                        return;
                    }
                    // Reached only after a reading was accepted. Ignored readings return earlier,
                    // leaving any transition pending.
                    transitioning = false;
                }
            };
        }
    }

    /**
     * 停止方向监听，并释放资源
     */
    public void release() {
        // Only disables the listener and drops the Activity reference. After this,
        // toggleOrientation logs and returns, and sensor branches fire callbacks but stop at the
        // Activity check.
        if (orientationListener != null) {
            orientationListener.disable();
            activityRef = null;
        }
    }

    /**
     * 设置方向事件处理的回调
     *
     * @param callback {@link OrientationCallback}
     */
    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    /**
     * Turns sensor events on or off. The stored flag does not gate the listener's handling.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * Has only two targets: state 0 goes to landscape, and state 1 or 2 goes to portrait. Clearing
     * the target's lock and setting transitioning make the listener ignore disagreeing readings
     * until the device is physically turned to match.
     */
    public void toggleOrientation() {
        if (activityRef == null) {
            Logger.e(u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 106));
            return;
        }
        transitioning = true;
        if (orientationState == 0) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // The orientation is requested before the callback runs here, the reverse of the
            // sensor path. The state is updated only if the Activity is still alive.
            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (callback != null) {
                callback.onLandscape();
            }
            orientationState = 1;
            landscapeLocked = false;
        } else {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (callback != null) {
                callback.onPortrait();
            }
            orientationState = 0;
            portraitLocked = false;
        }
    }
}
