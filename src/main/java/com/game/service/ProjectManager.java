/*
 * Facade over the analytics, game-center and ad classes for the two activities: Umeng
 * initialisation, the game-center consent and login, and releasing every ad unit on shutdown.
 */
package com.game.service;

import android.app.Activity;
import android.app.Application;

import com.mi.ad.MiBannerAd;
import com.mi.ad.MiInterstitialAd;
import com.mi.ad.MiRenderingAd;
import com.mi.ad.MiRewardVideoAd;
import com.mi.ad.MiTemplateAd;
import com.mi.ad2.MiRenderingAd2;
import com.mi.ad2.MiRenderingAd3;
import com.mi.ad2.MiRenderingAd4;
import com.mi.ad2.MiRenderingAd5;
import com.mi.ad2.MiRenderingAd6;
import com.mi.sdk.SDKIntegrationMi;
import com.mi.um.UM;

public class ProjectManager {
    private static final ProjectManager INSTANCE = new ProjectManager();

    public static ProjectManager getInstance() {
        return INSTANCE;
    }

    public void requestUmApplicationInit(Application application) {
        // Takes the Application rather than an activity, so it can run before any activity exists.
        UM.getInstance().applicationInit(application);
    }

    public void requestUmActivityInit(Activity activity) {
        UM.getInstance().activityInit(activity);
    }

    /**
     * Both game-center calls pass the activity straight to SDKIntegrationMi. Nothing here orders
     * consent before login.
     */
    public void requestConsentPrivacy(Activity activity) {
        SDKIntegrationMi.getInstance().consentPrivacy(activity);
    }

    public void requestMyMiLogin(Activity activity) {
        SDKIntegrationMi.getInstance().MyMiLogin(activity);
    }

    public void onDestroy() {
        // Releases the same ten units that MyService.requestInit sets up. A new unit needs a line
        // in both places, or it is set up and never released.
        MiBannerAd.getInstance().onDestroy();
        MiInterstitialAd.getInstance().onDestroy();
        MiRewardVideoAd.getInstance().onDestroy();
        MiTemplateAd.getInstance().onDestroy();
        MiRenderingAd.getInstance().onDestroy();
        MiRenderingAd2.getInstance().onDestroy();
        MiRenderingAd3.getInstance().onDestroy();
        MiRenderingAd4.getInstance().onDestroy();
        MiRenderingAd5.getInstance().onDestroy();
        MiRenderingAd6.getInstance().onDestroy();
    }
}
