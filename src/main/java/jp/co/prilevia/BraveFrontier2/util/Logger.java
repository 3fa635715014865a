/*
 * Sends debug messages to Android's log under one shared tag.
 */
package jp.co.prilevia.BraveFrontier2.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "LocalPush";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
