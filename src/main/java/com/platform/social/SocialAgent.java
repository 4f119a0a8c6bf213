/*
 * Declares, with every method abstract, what each platform agent must provide, so this class holds
 * no state or behaviour of its own. Work that finishes later reports through a ResponseCallback.
 * getLoginResult and getUserInfo instead hand back a Response2 at once. The lifecycle methods at
 * the end carry the host Activity's callbacks to the agent.
 */
package com.platform.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import app.sdk.api.Response2;
import app.sdk.api.ResponseCallback;

/**
 * The base of the social agent plug-ins (one per social platform) that AgentManager loads: sign-in, share,
 * invite, mini programs and the game page's lifecycle.
 */
public abstract class SocialAgent {
    /** The platform type that the engine's calls name. */
    public abstract int getType();

    /** Starts the agent; onReady runs once it can take calls. */
    public abstract void init(Context context, Runnable onReady);

    /**
     * isInited, isSupport and isLogined answer at once; nothing in this base class stops login or
     * share from being called before they hold true.
     */
    public abstract boolean isInited();

    public abstract boolean isSupport();

    public abstract boolean isLogined();

    public abstract void login(ResponseCallback callback);

    public abstract void login(int mode, ResponseCallback callback);

    public abstract void logout();

    /**
     * Returns directly rather than through a callback, so it gives whatever result the agent holds
     * at the moment of the call.
     */
    public abstract Response2 getLoginResult();

    public abstract Response2 getUserInfo();

    /**
     * Takes extra user fields and returns nothing, unlike updateUserInfo, whose outcome comes back
     * through its callback.
     */
    public abstract void setUserInfo(HashMap<String, String> extras);

    public abstract void updateUserInfo(ResponseCallback callback);

    public abstract void updateUserInfo(ResponseCallback callback, int mode);

    /** Opens the platform's customer service chat. */
    public abstract void openWxCustomer(String name, String extra, ResponseCallback callback);

    public abstract void share(HashMap<String, String> params, ResponseCallback callback);

    public abstract void invite(HashMap<String, String> params, ResponseCallback callback);

    public abstract boolean inviteEnable();

    public abstract void askPeopleForSomething(int activityId, String[] urls, String url2, String id2,
            ResponseCallback callback);

    public abstract void launchMiniProgram(String gh, String path);

    public abstract void openApplication();

    /**
     * These callbacks reach the agent only if the host Activity forwards its own; the base class
     * registers for none of them.
     */
    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);

    public abstract void onSaveInstanceState(Activity activity, Bundle outState);
}
