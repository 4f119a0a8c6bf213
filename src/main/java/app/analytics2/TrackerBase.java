/*
 * Defines the contract for trackers that must be initialised and told about activity lifecycle
 * changes. Subclasses implement init, the activity callbacks, three event overloads and two
 * payment overloads, and may leave trackEvent as the inherited no-op.
 */
package app.analytics2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * 需要初始化和生命周期回调的tracker的抽象基类
 */
public abstract class TrackerBase {
    /**
     * 初始化的方法
     */
    public abstract boolean init(Context application);

    /**
     * 统计自定义事件，默认实现为空
     */
    public void trackEvent(Context context, String key, HashMap<String, String> args) {

    }

    /**
     * Each of the four activity lifecycle hooks is abstract, so every subclass must implement all
     * of them, even as empty bodies.
     */
    public abstract void onCreate(Activity context);

    public abstract void onDestroy(Activity context);

    public abstract void onResume(Activity context);

    public abstract void onPause(Activity context);


    /**
     * Receives the standard Android activity result values (request code, result code and result
     * intent) for the given activity.
     */
    public abstract void onActivityResult(Activity context, int requestCode, int resultCode, Intent data);

    /**
     * 自定义事件
     */
    public abstract void event(Context context, String event);

    /**
     * 自定义事件
     *
     * @param label 事件标签
     */
    public abstract void event(Context context, String event, String label);

    /**
     * 自定义事件
     *
     * @param eventData 事件数据
     */
    public abstract void event(Context context, String event, HashMap<String, String> eventData);


    /**
     * 支付
     */
    public abstract void pay(double money, String item, int safeAmount, double earned, int channel);

    /**
     * 支付
     */
    public abstract void pay(double money, double earned, int channel);
}
