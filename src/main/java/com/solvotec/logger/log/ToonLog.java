package com.solvotec.logger.log;

import android.util.Log;

/**
 * Logger of the app's modules.
 */
public class ToonLog {

    public static void log_e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
