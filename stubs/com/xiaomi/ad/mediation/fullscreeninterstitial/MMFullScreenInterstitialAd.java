/*
 * Stand-in for the ad service's interstitial (the real ad SDK is not served here). showAd reports
 * the ad shown, then closed.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.AdStandIn;

public class MMFullScreenInterstitialAd {
    private FullScreenInterstitialAdInteractionListener listener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the activity and shows nothing: shown and then closed both arrive in one main-thread
     * post, unlike the real interstitial, which reports the close only once the ad is dismissed.
     */
    public void showAd(Activity activity) {
        final FullScreenInterstitialAdInteractionListener shown = listener;
        AdStandIn.post(() -> {
            shown.onAdShown(this);
            shown.onAdClosed(this);
        });
    }

    public void onDestroy() {
        listener = null;
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }
}
