package com.app.mix;

import android.app.Application;
import android.content.Context;

import com.qq.e.base.IInApp;

import ad.sdk.core.AppBootstrap;
import ad.sdk.core.AppContextHolder;
import app.asset.cipher.MmkvStore;
import app.sdk.pay.launch.core.PayLauncher;

/**
 * The Application that the manifest names: it runs the app's delegate and the app's modules, and is the in-app
 * context in which the pay plug-in runs the billing SDK.
 */
public class GameApplication extends Application implements IInApp {
    private final ProxyApplication delegate = new ProxyApplication();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        PayLauncher.getInstance().setPayType(delegate.getPayType());
        delegate.attachBaseContext(this, base);
        MmkvStore.init(this);
        AppBootstrap.onAttach(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.getInstance().init(this);
        delegate.onCreate(this);
        AppBootstrap.onAppCreate(this);
    }
}
