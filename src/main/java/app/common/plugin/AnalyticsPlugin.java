/*
 * Declares what an analytics back end must supply: hooks for the Application and Activity
 * lifecycle, level progress, in-game currency, payments, custom events and account sign-in and
 * sign-off. Each subclass must implement the abstract members. The plain methods (account id,
 * crash and real-time uploads, page start and end, launch events, tracked parameters) are empty
 * defaults, so a back end overrides only those it supports and calls to the rest are dropped.
 */
package app.common.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * 统计接口的抽象基类
 */
public abstract class AnalyticsPlugin {


    //这里的Context一定是Activity
    public abstract void onPause(Activity ctx);

    //这里的Context一定是Activity
    public abstract void onResume(Activity ctx);


    public abstract void onCreate(Activity ctx);

    public abstract void onDestroy(Activity ctx);

    /**
     * Context-level setup, separate from the two Application hooks below; what the returned flag
     * means is left to each subclass.
     */
    public abstract boolean init(Context ctx);

    //在Application 的 attachBaseContext（）里调用
    public abstract void applicationAttachBaseContext(Application app);

    //在Application 的 onCreate(）里调用
    public abstract void applicationOnCreate(Application app);


    // 游戏开始
    public abstract void startLevel(String s);

    // 游戏完成
    public abstract void finishLevel(String s1, String level);

    // 游戏失败
    public abstract void failLevel(String s1, String level);

    // 使用游戏币
    public abstract void use(String s, int i, double d);

    // 获得游戏币
    public abstract void bonus(String s, int i, double d, int i1);

    // 购买道具
    public abstract void buy(String s, int i, double d);

    // 获得游戏币
    public abstract void bonus(double d, int i);

    // 用户付费
    public abstract void pay(double d, String currencyType, int i, double d2,
                             int i2);

    // 用户付费
    public abstract void pay(double v1, double v2, int i);

    // 用户最高等级
    public abstract void setPlayerLevel(int i);

    /**
     * Empty by default rather than abstract, so a back end without account ids need not override
     * it.
     */
    public void setAccountId(String s) {
    }


    // 一个事件
    public abstract void event(Context ctx, String eventId);

    // 带键值的事件
    public abstract void event(Context ctx, String eventId, String label);

    // 带属性的事件
    public abstract void event(Context ctx, String eventId, HashMap<String, String> attributes);


    /**
     * Same as the attribute event above, plus an int value sent alongside the attributes.
     */
    public abstract void eventValue(Context ctx, String eventId, HashMap<String, String> attributes,
                                    int value);

    /**
     * Crash and real-time uploads both take a tag and an Object-valued map, and do nothing unless
     * a subclass overrides them.
     */
    public void crashUpload(String tag, HashMap<String, Object> crashReportMap) {

    }

    public void realTimeUpload(String tag, HashMap<String, Object> crashReportMap) {

    }

    public void onPageStart(String pageName) {
    }

    public void onPageEnd(String pageName) {
    }

    public abstract void onActivityResult(Activity ctx, int reqCode, int resCode, Intent data);

    public abstract void profileSignIn(String accountId);

    public abstract void profileSignIn(String accountId, String accountType);

    public abstract void profileSignOff();

    public abstract void setOpenGLContext(GL10 gl10);

    //open debug mode
    public abstract void setDebugMode(boolean isDebug);

    public void setFirstLaunchEvent(Context mContext, List<String> launchEvents) {

    }

    public void trackCommonParameter(Map<String, Object> commonParms) {

    }

    public void trackCustomParameter(String key) {

    }

}
