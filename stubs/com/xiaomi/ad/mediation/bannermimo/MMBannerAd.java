/*
 * Stand-in for the ad service's banner (the real ad SDK is not served here). show puts a plain
 * view in the banner container and reports it shown; a click on it reports a click; destroy takes
 * it away.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    private final String unitId;
    private final MMAdConfig config;
    private View view;

    MMBannerAd(String unitId, MMAdConfig config) {
        this.unitId = unitId;
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        view = AdStandIn.placeholder(config.getBannerContainer(), "Banner " + unitId, 0xFF1565C0);
        view.setOnClickListener(v -> listener.onAdClicked());
        AdStandIn.post(listener::onAdShow);
    }

    public void destroy() {
        if (view != null) {
            config.getBannerContainer().removeView(view);
            view = null;
        }
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
