/*
 * Stand-in for the ad service's template ad (the real ad SDK is not served here). showAd puts a
 * plain view in the template container and reports it loaded and shown; that view is the ad's
 * close: a click on it takes it away and reports the ad dismissed.
 */
package com.xiaomi.ad.mediation.template;

import android.view.View;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    private final String unitId;
    private final MMAdConfig config;
    private View view;

    MMTemplateAd(String unitId, MMAdConfig config) {
        this.unitId = unitId;
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        view = AdStandIn.placeholder(config.getTemplateContainer(), "Template " + unitId, 0xFF6A1B9A);
        view.setOnClickListener(v -> {
            destroy();
            listener.onAdDismissed();
        });
        AdStandIn.post(() -> {
            listener.onAdLoaded();
            listener.onAdShow();
        });
    }

    public void destroy() {
        if (view != null) {
            config.getTemplateContainer().removeView(view);
            view = null;
        }
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
