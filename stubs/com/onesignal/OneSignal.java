/*
 * Stand-in for the OneSignal push SDK, under the names that the app calls: no push server can be
 * reached here. init() keeps the options that it was given as the current settings, and nothing
 * is sent or received.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    static Builder settings;

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        final Context context;
        OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        boolean a;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder a(boolean a) {
            this.a = a;
            return this;
        }

        public void init() {
            settings = this;
        }
    }
}
