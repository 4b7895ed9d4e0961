/*
 * Stand-in for the ad service's SDK entry (the real ad SDK is not served here). init succeeds for
 * a non-empty app id and fails otherwise, answering on the main thread; the loaders fill ads only
 * while the last init succeeded.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static final int ERROR_NO_APP_ID = -1;
    private static volatile boolean initialized;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        final boolean success = appId != null && !appId.isEmpty();
        initialized = success;
        AdStandIn.post(() -> {
            if (success) {
                listener.onSuccess();
            } else {
                listener.onFailed(ERROR_NO_APP_ID);
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
