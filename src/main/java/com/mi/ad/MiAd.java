/*
 * Initializes the MiMo mediation ad SDK through one shared instance, with debug and staging both
 * turned off, and logs whether the SDK reported success or failure.
 */
package com.mi.ad;

import android.app.Activity;

import com.mi.utils.MyLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MiAd {
    private static final String TAG = "---小米广告sdk";
    private static final MiAd INSTANCE = new MiAd();

    public static MiAd getInstance() {
        return INSTANCE;
    }


    public void init(Activity activity, String APP_ID, String APP_NAME) {
        MiMoNewSdk.init(activity, APP_ID, APP_NAME,
                new MIMOAdSdkConfig
                        .Builder()
                        .setDebug(false)
                        .setStaging(false)
                        .build(), new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        MyLog.LogE(TAG, "初始化成功");
                    }

                    @Override
                    public void onFailed(int i) {
                        MyLog.LogE(TAG, "初始化失败");
                    }
                });
    }
}
