/*
 * Writes error-level log lines through android.util.Log, only while the static DEBUG switch is on,
 * under a fixed tag unless one is given.
 */
package com.selsaza.core.debug;

import android.util.Log;

public class LogUtil {

    /**
     * Debug builds log requests and answers.
     */
    public static boolean DEBUG = true;

    private static final String TAG = "[Log]";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf turns a null message into the text "null".
            Log.e(tag, String.valueOf(msg));
        }
    }
}
