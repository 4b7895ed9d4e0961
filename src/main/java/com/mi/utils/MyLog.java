/*
 * Thin wrappers over android.util.Log for each level. Each comes in two forms, one with the fixed
 * tag "---" and one with a caller tag. Every method checks DEBUG first, and because it is false,
 * all calls drop their message without logging.
 */
package com.mi.utils;

import android.util.Log;

public class MyLog {
    private static final String TAG = "---";
    /**
     * This is a compile-time constant; setting it to true turns every method here into a real Log
     * call.
     */
    private static final boolean DEBUG = false;

    public static void LogE(String msg) {
        if (DEBUG)
            Log.e(TAG, msg);
    }
    public static void LogE(String tag, String msg) {
        if (DEBUG)
            Log.e(tag, msg);
    }

    public static void LogD(String msg) {
        if (DEBUG)
            Log.d(TAG, msg);
    }
    public static void LogD(String tag, String msg) {
        if (DEBUG)
            Log.d(tag, msg);
    }

    public static void LogI(String msg) {
        if (DEBUG)
            Log.i(TAG, msg);
    }
    public static void LogI(String tag, String msg) {
        if (DEBUG)
            Log.i(tag, msg);
    }

    public static void LogV(String msg) {
        if (DEBUG)
            Log.v(TAG, msg);
    }
    public static void LogV(String tag, String msg) {
        if (DEBUG)
            Log.v(tag, msg);
    }

    public static void LogW(String msg) {
        if (DEBUG)
            Log.w(TAG, msg);
    }
    public static void LogW(String tag, String msg) {
        if (DEBUG)
            Log.w(tag, msg);
    }
}
