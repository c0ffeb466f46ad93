/*
 * Application subclass that configures and starts OneSignal once, when the process creates the app
 * and before any activity runs.
 */
package com.dorvitra.statusdownloader;

import android.app.Application;

import com.onesignal.OneSignal;

public class StatusApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.Builder builder = OneSignal.startInit(this);
        // Notifications that arrive while the app is in front still appear as notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.a(true);
        builder.init();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}
