package com.app.mix;

import android.app.Application;
import android.content.Context;

import ad.sdk.core.AppContextHolder;
import app.asset.cipher.MmkvStore;

/** The Application that the manifest names: it runs the app's delegate. */
public class GameApplication extends Application {
    private final ProxyApplication delegate = new ProxyApplication();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        delegate.attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.getInstance().init(this);
        MmkvStore.init(this);
        delegate.onCreate(this);
    }
}
