/*
 * Forwards each connectivity broadcast to one listener as available or lost, checking the network
 * itself instead of reading the intent's extras.
 */
package com.dorvitra.statusdownloader.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for CONNECTIVITY_ACTION by the sections and the video viewer. Each broadcast tells
 * the listener whether a network is up now, as AppUtils.isNetworkAvailable sees it.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    NetworkStateListener listener;

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // setListener must run before the receiver is registered; with no listener this call
        // throws NullPointerException.
        if (AppUtils.isNetworkAvailable(context)) {
            listener.onNetworkAvailable();
        } else {
            listener.onNetworkLost();
        }
    }

    public interface NetworkStateListener {
        void onNetworkAvailable();

        void onNetworkLost();
    }
}
