// Stand-in for the channel to the live-development companion, a host program that is not rebuilt
// here: an error sent to it is written to the Android log.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
    public static void sendError(String error) {
        Log.e("RetValManager", "send-error: " + error);
    }
}
