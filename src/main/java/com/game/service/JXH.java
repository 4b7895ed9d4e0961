/*
 * The ad control. init keeps the handler that is told of each full-screen or rendering ad shown and
 * reads the control level from the manifest's meta-data: 0 light (popup from the interstitial
 * alone, no banner timer), 1 banner every 30 to 35 s, 2 every 15 to 20 s. getLevel returns that
 * level and notifyAdShown sends the handler one message.
 */
package com.game.service;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.mi.utils.MyLog;

public class JXH {
    private static final String TAG = "---控制";
    private static final String LEVEL_KEY = "JXH_LEVEL";
    private static final JXH INSTANCE = new JXH();
    private Handler mHandler;
    private int level;

    public static JXH getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, Handler handler) {
        mHandler = handler;
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            level = info.metaData == null ? 0 : info.metaData.getInt(LEVEL_KEY, 0);
        } catch (PackageManager.NameNotFoundException e) {
            level = 0;
        }
        MyLog.LogE(TAG, "level " + level);
    }

    public int getLevel() {
        return level;
    }

    public void notifyAdShown() {
        mHandler.sendEmptyMessage(0);
    }
}
