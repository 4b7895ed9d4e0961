/*
 * Manages one banner ad slot. initAd inflates a banner layout, attaches it to the activity's root
 * view and creates the MMAdBanner loader. requestAd then loads an ad into that layout's container,
 * and a successful load calls showAd right away. The activity, container, loader and current ad
 * are all held by the shared singleton, so initAd must run before requestAd, and each new request
 * replaces the previous ad. Every step posts a numbered empty message to GlobalHandler, from 1000
 * for init up to 1007 for a render failure.
 */
package com.mi.ad;

import static com.mi.ad.Tips.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.game.main.R;
import com.mi.utils.ActivityUtil;
import com.mi.utils.GlobalHandler;
import com.mi.utils.MyLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class MiBannerAd {
    private static final MiBannerAd INSTANCE = new MiBannerAd();
    private Activity mActivity;
    private View mView;
    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;
    private static String TAG = "---Banner";
    private ViewGroup mContainer;

    public static MiBannerAd getInstance() {
        return INSTANCE;
    }

    /**
     * Call this once before requestAd. Calling it again adds a second layout to the root view and
     * points the fields at the new one.
     */
    public void initAd(Activity activity, String BANNER_AD_ID) {
        MyLog.LogE(TAG, "初始化");
        GlobalHandler.getInstance().sendEmptyMessage(BANNER_AD_INIT);
        mActivity = activity;
        mView = ActivityUtil.getLayoutView(activity, R.layout.fragment_banner_ad_view);
        ViewGroup viewGroup = ActivityUtil.getRootView(activity);
        viewGroup.addView(mView);

        mContainer = mView.findViewById(R.id.view_ad_container);
        // The loader gets the Application context, while the activity is kept for the banner
        // config built in requestAd.
        mAdBanner = new MMAdBanner(mActivity.getApplication(), BANNER_AD_ID);
        mAdBanner.onCreate();
    }

    public void requestAd() {
        // Destroys the previous banner and clears the container, so repeated requests never stack
        // ads in the same slot.
        if (mBannerAd != null) {
            MyLog.LogE(TAG, "销毁");
            mBannerAd.destroy();
        }
        mContainer.removeAllViews();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // The requested sizes are 320x160 for the image and 300x45 for the view; they are sent to
        // the SDK exactly as given.
        adConfig.imageWidth = 320;
        adConfig.imageHeight = 160;
        adConfig.viewWidth = 300;
        adConfig.viewHeight = 45;
        adConfig.setBannerContainer(mContainer);
        adConfig.setBannerActivity(mActivity);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // Only the first banner in the list is kept. A null or empty list posts 1002, as a
                // load error does, and shows nothing.
                if (list != null && list.size() > 0) {
                    MyLog.LogE(TAG, "请求成功");
                    mBannerAd = list.get(0);
                    GlobalHandler.getInstance().sendEmptyMessage(BANNER_AD_REQUEST_SUCCEED);
                    showAd();
                } else {
                    GlobalHandler.getInstance().sendEmptyMessage(BANNER_AD_REQUEST_ERROR);
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                MyLog.LogE(TAG, "请求失败" + mmAdError);
                GlobalHandler.getInstance().sendEmptyMessage(BANNER_AD_REQUEST_ERROR);
            }
        });
        MyLog.LogE(TAG, "请求");
        // The 1001 message is posted once load has been started, not after the load completes.
        GlobalHandler.getInstance().sendEmptyMessage(BANNER_AD_REQUEST);
    }

    /**
     * Needs mBannerAd to hold a loaded ad, which is why it is called from the load callback. Each
     * action callback posts its own message code, 1004 through 1007.
     */
    public void showAd() {
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                MyLog.LogE(TAG, "广告曝光回调");
                GlobalHandler.getInstance().sendEmptyMessage(BANNER_AD_SHOW);
            }

            @Override
            public void onAdClicked() {
                MyLog.LogE(TAG, "广告被点击");
                GlobalHandler.getInstance().sendEmptyMessage(BANNER_AD_CLICKED);
            }

            @Override
            public void onAdDismissed() {
                MyLog.LogE(TAG, "广告消失");
                GlobalHandler.getInstance().sendEmptyMessage(BANNER_AD_DISMISSED);
            }

            @Override
            public void onAdRenderFail(int i, String s) {
                MyLog.LogE(TAG, "广告请求失败" + i + "\n" + s);
                GlobalHandler.getInstance().sendEmptyMessage(BANNER_AD_RENDER_FAIL);
            }
        });
    }

    /**
     * Destroys only the current ad; the MMAdBanner loader and the added layout stay in place.
     */
    public void onDestroy() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }
}
