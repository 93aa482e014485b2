// Stand-in for the Play Install Referrer library's log helpers: they log through android.util.Log.
package com.android.installreferrer.commons;

import android.util.Log;

public class InstallReferrerCommons {
    public static void logVerbose(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }
}
