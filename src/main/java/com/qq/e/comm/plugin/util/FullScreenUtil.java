/*
 * Reads and changes an ad page's full-screen state, packed into one int. The bits come in pairs: 1
 * action bar shown or 2 hidden, 4 player muted or 8 unmuted, 0x10 window not full screen or 0x20
 * full screen. getFullScreenFlags records the current state so that setFullScreenFlags can later
 * restore it, and enterFullScreen unmutes, hides the bar and sets the window flag. Each method
 * finds the Activity by unwrapping ContextWrappers and finds the player with PlayerView.from,
 * skipping whatever is absent.
 */
package com.qq.e.comm.plugin.util;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.qq.e.comm.plugin.player.MuteControl;
import com.qq.e.comm.plugin.player.PlayerView;

import app.crypto.strings.StringDecryptor;

/**
 * 全屏状态工具类
 */
public class FullScreenUtil {
    /**
     * 判断是否支持全屏Api
     *
     * @return true : 支持全屏
     */
    public static boolean isSupportedApi() {
        try {
            // Returns true only if the class lookup succeeds and the device runs API 14 or later;
            // a missing class gives false.
            Class.forName(StringDecryptor.decrypt(new byte[]{}, 50));
            return isIcsOrLater();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * 进入全屏：隐藏ActionBar并设置全屏标志
     */
    @TargetApi(11)
    public static void enterFullScreen(Context context) {
        // 取消静音
        PlayerView playerView = PlayerView.from(context);
        // With no player in this context, only the window part runs.
        if (playerView != null) {
            setPlayerMuted(playerView, false);
        }
        // 隐藏ActionBar，设置全屏
        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }

            Window window = activity.getWindow();
            // Passing FLAG_FULLSCREEN as both value and mask changes only that bit and leaves the
            // window's other flags as they were.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 获取当前页面全屏状态
     */
    @TargetApi(11)
    public static int getFullScreenFlags(Context context) {
        // Example: a shown action bar, a muted player and a window that isn't full screen give 1 |
        // 4 | 0x10 = 0x15. A missing player, Activity or action bar adds no bits for its pair.
        int flags = 0;
        PlayerView trackNWebView = PlayerView.from(context);
        if (trackNWebView != null) {
            boolean muted = isPlayerMuted(trackNWebView);
            flags |= muted ? 4
                    : 8;
        }
        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                flags |= actionBar.isShowing() ? 1
                        : 2;
            }

            WindowManager.LayoutParams attrs = activity.getWindow()
                    .getAttributes();
            if (attrs != null) {
                // Tests the single FLAG_FULLSCREEN bit in the window's current flags.
                if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0) {
                    flags |= 0x20;
                } else {
                    flags |= 0x10;
                }
            }
        }
        return flags;
    }

    /**
     * 根据参数flags设置页面全屏状态
     */
    @TargetApi(11)
    public static void setFullScreenFlags(Context context, int flags) {
        PlayerView p = PlayerView.from(context);
        if (p != null) {
            // If both 4 and 8 are set, mute wins; if neither is set, the player is left alone.
            if ((flags & 4) > 0) {
                setPlayerMuted(p, true);
            } else if ((flags & 8) > 0) {
                setPlayerMuted(p, false);
            }
        }
        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                // Hide is tested before show, so 2 wins when both bits are set.
                if ((flags & 2) > 0) {
                    actionBar.hide();
                } else if ((flags & 1) > 0) {
                    actionBar.show();
                }
            }
            // Clearing is tested before adding, so 0x10 wins over 0x20. Passing back 0x15 from the
            // example shows the bar, mutes the player and leaves full screen.
            if ((flags & 0x10) > 0) {
                activity.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if ((flags & 0x20) > 0) {
                activity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * 获取context所属的Activity
     *
     * @param context
     * @return 找到时返回Activity，否则返回null
     */
    public static Activity getActivity(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else if (context instanceof ContextWrapper) {
                // Recurses through base contexts until it reaches an Activity, or a context that
                // is neither an Activity nor a wrapper, which gives null.
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return null;
    }

    public static boolean isIcsOrLater() {
        return android.os.Build.VERSION.SDK_INT >= 14;
    }

    private static void setPlayerMuted(PlayerView p, boolean muted) {
        MuteControl muteControl = p.getMuteControl();
        if (muteControl != null) {
            // setUserInitiated(false) is called before every mute or unmute made from here.
            muteControl.setUserInitiated(false);

            if (muted)
                muteControl.mute();
            else
                muteControl.unmute();
        }
    }

    private static boolean isPlayerMuted(PlayerView p) {
        MuteControl muteControl = p.getMuteControl();
        // A player without a mute control counts as unmuted, so the getter sets bit 8 for it.
        return muteControl != null ? muteControl.isMuted() : false;
    }

    public static boolean isSupportedViewApi() {
        try {
            // Same check as isSupportedApi, with a different class name looked up.
            Class.forName(StringDecryptor.decrypt(new byte[]{}, 160));
            return isIcsOrLater();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

}
