/*
 * Stand-in for the ad service's splash ad (the real ad SDK is not served here). While the SDK is
 * initialised, a load puts a plain view in the splash container, reports it shown and reports it
 * dismissed after splashAdTimeOut ms; otherwise it reports an error.
 */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    private final String unitId;

    public MMAdSplash(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        AdStandIn.load(() -> {
            AdStandIn.placeholder(config.getSplashContainer(), "Splash " + unitId, 0xFFEF6C00);
            listener.onAdShow();
            AdStandIn.postDelayed(listener::onAdDismissed, config.splashAdTimeOut);
        }, listener::onError);
    }

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
