/*
 * Application subclass that installs the CrashHandler singleton with the application context when
 * the process starts.
 */
package com.belvelio.library.mvp.application;

import android.app.Application;

import com.belvelio.library.mvp.utils.CrashHandler;

public class MvpApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance().init(this);
    }
}
