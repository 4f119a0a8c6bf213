package com.pw.core;

import android.app.Application;
import android.content.Context;

/** The app's part of the Application: the host Application calls it from its own start-up. */
public abstract class AppDelegate {

    public void attachBaseContext(Application app, Context base) {
    }

    public void onCreate(Application app) {
    }

    /** The pay plug-in that this build starts. */
    public abstract int getPayType();

    /** Called once the delegate's start-up work is done. */
    public void onInitFinish() {
    }
}
