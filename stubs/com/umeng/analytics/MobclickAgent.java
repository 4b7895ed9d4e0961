/*
 * Stand-in for Umeng's session statistics (not served here): a resume opens a session and the
 * pause after it closes and counts it.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static boolean open;
    private static int sessions;

    public static void onResume(Context context) {
        open = true;
    }

    public static void onPause(Context context) {
        if (open) {
            open = false;
            sessions++;
        }
    }

    public static int getSessionCount() {
        return sessions;
    }
}
