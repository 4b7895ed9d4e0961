/*
 * Loads and shows one full-screen interstitial ad at a time. initAd records the activity and its
 * requested orientation and creates the loader. requestAd loads with a full-screen config, and the
 * shared load listener stores the ad in a MutableLiveData and calls showAd at once. showAd
 * attaches an interaction listener and displays the ad; the stored ad is cleared as soon as it is
 * shown, so each load gives at most one display, and the ad is destroyed when it closes. Load
 * errors, and a load that returns null, are recorded in mAdError and posted as 1022. Steps post
 * numbered empty messages 1020 through 1029 to GlobalHandler.
 */
package com.mi.ad;

import static com.mi.ad.Tips.*;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.lifecycle.MutableLiveData;

import com.mi.utils.GlobalHandler;
import com.mi.utils.MyLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class MiInterstitialAd {
    private static final MiInterstitialAd INSTANCE = new MiInterstitialAd();
    private Activity mActivity;
    private MMAdFullScreenInterstitial mInterstitialAd = null;
    private MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private int screenOrientation;
    private static String TAG = "---插屏";

    public static MiInterstitialAd getInstance() {
        return INSTANCE;
    }


    public void initAd(Activity activity, String INTERSTITIAL_AD_ID) {
        MyLog.LogE(TAG, "初始化");
        GlobalHandler.getInstance().sendEmptyMessage(INTERSTITIAL_AD_INIT);
        this.mActivity = activity;
        // The orientation is read only here, so requestAd uses the value from init time and never
        // sees later orientation changes.
        screenOrientation = activity.getRequestedOrientation();
        mInterstitialAd = new MMAdFullScreenInterstitial(activity.getApplication(), INTERSTITIAL_AD_ID);
        mInterstitialAd.onCreate();
    }

    public void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Requests a 1080x1920 image and view, filling a portrait screen.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.interstitialOrientation = screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? MMAdConfig.Orientation.ORIENTATION_VERTICAL : MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        adConfig.setInsertActivity(mActivity);
        mInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
        MyLog.LogE(TAG, "请求");
        GlobalHandler.getInstance().sendEmptyMessage(INTERSTITIAL_AD_REQUEST);
    }


    /**
     * A single listener instance is reused by every requestAd call, so all loads deliver into the
     * same mAd and mAdError. MutableLiveData.setValue asserts the main thread, so these callbacks
     * must arrive on it.
     */
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            // A null ad is stored as error -100 and, like a real load error, posts 1022 and shows
            // nothing.
            if (mmFullScreenInterstitialAd == null) {
                mAdError.setValue(new MMAdError(-100));
                MyLog.LogE(TAG, "广告请求成功返回值为null" + mAdError.getValue().errorMessage);
                GlobalHandler.getInstance().sendEmptyMessage(INTERSTITIAL_AD_REQUEST_ERROR);
            } else {
                mAd.setValue(mmFullScreenInterstitialAd);
                MyLog.LogE(TAG, "广告请求成功");
                GlobalHandler.getInstance().sendEmptyMessage(INTERSTITIAL_AD_REQUEST_SUCCEED);
                showAd();
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
            mAdError.setValue(mmAdError);
            MyLog.LogE(TAG, "广告请求失败" + mmAdError);
            // The error is kept in mAdError for later reads; the ad slot in mAd keeps whatever it
            // held before.
            GlobalHandler.getInstance().sendEmptyMessage(INTERSTITIAL_AD_REQUEST_ERROR);
        }
    };

    /**
     * Needs mAd to hold a loaded ad. The interaction listener is set before showAd(mActivity) so
     * that its callbacks cover this display.
     */
    public void showAd() {
        mAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // Clearing the stored ad once it is shown means a later onDestroy finds nothing to
                // destroy, so onAdClosed destroys it, and showAd works only once per loaded ad.
                mAd.setValue(null);
                MyLog.LogE(TAG, "广告被曝光");
                GlobalHandler.getInstance().sendEmptyMessage(INTERSTITIAL_AD_SHOW);
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                MyLog.LogE(TAG, "广告被点击");
                GlobalHandler.getInstance().sendEmptyMessage(INTERSTITIAL_AD_CLICKED);
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                MyLog.LogE(TAG, "视频广告播放完成");
                GlobalHandler.getInstance().sendEmptyMessage(INTERSTITIAL_AD_VIDEO_COMPLETE);
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                MyLog.LogE(TAG, "广告关闭");
                GlobalHandler.getInstance().sendEmptyMessage(INTERSTITIAL_AD_CLOSED);
                mmFullScreenInterstitialAd.onDestroy();
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                MyLog.LogE(TAG, "跳过广告");
                GlobalHandler.getInstance().sendEmptyMessage(INTERSTITIAL_AD_VIDEO_SKIPPED);
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                MyLog.LogE(TAG, "广告曝光失败:" + i + "\n" + s);
                GlobalHandler.getInstance().sendEmptyMessage(INTERSTITIAL_AD_RENDER_FAIL);
            }
        });

        mAd.getValue().showAd(mActivity);
    }

    public void onDestroy() {
        // The mAd field is initialized at declaration, so only its stored value decides whether an
        // ad is destroyed. An ad that was already shown has been cleared and is skipped; it is
        // destroyed when it closes.
        if (mAd != null && mAd.getValue() != null) {
            mAd.getValue().onDestroy();
        }
    }
}
