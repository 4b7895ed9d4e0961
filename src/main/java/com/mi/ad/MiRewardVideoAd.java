/*
 * Loads and shows reward video ads through the mediation SDK from one shared instance, and posts
 * every step to GlobalHandler as an empty message carrying a Tips code. initAd must run first,
 * because it stores the activity and creates the MMAdRewardVideo that requestAd loads from. When a
 * load returns a non-null ad, the listener keeps it in mAd and calls showAd at once. showAd
 * attaches the interaction callbacks and shows the ad on the stored activity. mAd is cleared when
 * the ad appears, so onDestroy only destroys an ad that loaded but was never shown; a shown ad is
 * destroyed when it closes.
 */
package com.mi.ad;

import static com.mi.ad.Tips.*;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.mi.utils.GlobalHandler;
import com.mi.utils.MyLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class MiRewardVideoAd {

    /**
     * Created eagerly when the class loads, and every getInstance call returns it. The activity,
     * SDK object and pending ad are therefore shared by all callers, and a second initAd replaces
     * them.
     */
    private static final MiRewardVideoAd INSTANCE = new MiRewardVideoAd();
    private static String TAG = "---激励视频";

    public static MiRewardVideoAd getInstance() {
        return INSTANCE;
    }

    private Activity mActivity;

    /**
     * Stays null until initAd runs, so requestAd needs initAd to have been called first.
     */
    private MMAdRewardVideo mAdRewardVideo = null;


    /**
     * Holds the loaded ad from the load callback until onAdShown clears it; showAd and onDestroy
     * both read it from here.
     */
    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    /**
     * Records the latest load failure; a null ad from a successful load is stored as an MMAdError
     * built from -100.
     */
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    public void initAd(Activity activity,String REWARD_AD_ID) {
        MyLog.LogE(TAG, "初始化");
        GlobalHandler.getInstance().sendEmptyMessage(REWARD_VIDEO_AD_INIT);
        mActivity = activity;
        mAdRewardVideo = new MMAdRewardVideo(activity.getApplication(), REWARD_AD_ID);
        mAdRewardVideo.onCreate();
    }

    /**
     * 创建监听
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        // MutableLiveData.setValue must run on the main thread, so these load callbacks must
        // arrive there.
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            // 广告加载完成
            if (ad != null) {
                MyLog.LogE(TAG, "广告请求成功");
                GlobalHandler.getInstance().sendEmptyMessage(REWARD_VIDEO_AD_REQUEST_SUCCEED);
                // Must be stored before showAd, which reads the ad back from mAd rather than
                // taking it as an argument.
                mAd.setValue(ad);
                showAd();
            } else {
                // 广告请求失败
                mAdError.setValue(new MMAdError(-100));
                MyLog.LogE(TAG, "广告请求成功返回值为null" + mAdError.getValue().errorMessage);
                GlobalHandler.getInstance().sendEmptyMessage(REWARD_VIDEO_AD_REQUEST_ERROR);
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            // 广告加载失败
            mAdError.setValue(error);
            MyLog.LogE(TAG, "广告请求失败" + mAdError.getValue());
            // Both failure paths, this one and the null ad above, post
            // REWARD_VIDEO_AD_REQUEST_ERROR (1040 + 2 = 1042).
            GlobalHandler.getInstance().sendEmptyMessage(REWARD_VIDEO_AD_REQUEST_ERROR);
        }
    };

    /**
     * 请求广告
     */
    public void requestAd() {
        // 创建广告请求参数MMAdConfig
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setRewardVideoActivity(mActivity);
        // 加载广告
        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
        MyLog.LogE(TAG, "请求");
        GlobalHandler.getInstance().sendEmptyMessage(REWARD_VIDEO_AD_REQUEST);
    }

    /**
     * 展示广告
     */
    public void showAd() {
        // Expects mAd to hold an ad, and attaches the listener before the display call below
        // starts.
        mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                // 广告曝光回调
                mAd.setValue(null);
                // After this, a later showAd needs a fresh load, and onDestroy no longer destroys
                // an ad that has already appeared; onAdClosed does.
                MyLog.LogE(TAG, "广告曝光回调" + mmRewardVideoAd);
                GlobalHandler.getInstance().sendEmptyMessage(REWARD_VIDEO_AD_SHOW);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                // 广告被点击
                MyLog.LogE(TAG, "广告被点击");
                GlobalHandler.getInstance().sendEmptyMessage(REWARD_VIDEO_AD_CLICKED);
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError error) {
                // 广告展示错误
                MyLog.LogE(TAG, "广告展示错误" + error);
                GlobalHandler.getInstance().sendEmptyMessage(REWARD_VIDEO_AD_ERROR);
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                // 视频播放完成
                MyLog.LogE(TAG, "视频广告播放完成");
                GlobalHandler.getInstance().sendEmptyMessage(REWARD_VIDEO_AD_VIDEO_COMPLETE);
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                // 广告被关闭
                MyLog.LogE(TAG, "广告关闭");
                GlobalHandler.getInstance().sendEmptyMessage(REWARD_VIDEO_AD_CLOSED);
                mmRewardVideoAd.destroy();
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                // 广告达到了激励条件，可以去发放奖励了
                MyLog.LogE(TAG, "可以发放奖励");
                // REWARD_VIDEO_AD_REWARD (1049) is the event that marks the reward condition as
                // met; video completion (1047) and closing (1048) are posted as separate codes.
                GlobalHandler.getInstance().sendEmptyMessage(REWARD_VIDEO_AD_REWARD);
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                // 广告被跳过
                MyLog.LogE(TAG, "跳过广告");
                GlobalHandler.getInstance().sendEmptyMessage(REWARD_VIDEO_AD_VIDEO_SKIPPED);
            }
        });
        // 调用广告展示接口
        mAd.getValue().showAd(mActivity);
    }

    /**
     * Destroys only an ad still held in mAd, meaning one that was loaded but not yet shown; with
     * nothing pending it does nothing.
     */
    public void onDestroy() {
        // 释放资源
        MMRewardVideoAd ad = mAd.getValue();
        if (ad != null){
            ad.destroy();
        }
    }
}
