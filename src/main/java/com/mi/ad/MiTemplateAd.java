/*
 * Shows a template ad inside an overlay view that initAd inflates and adds to the activity's root
 * view, kept hidden until the ad is on screen. One shared instance holds the overlay, its
 * container and background image, the SDK object and the loaded ad. requestAd loads into the
 * container; on a non-empty result it stores the first ad and shows it straight away. The show
 * callbacks reveal the overlay when the ad appears and hide it on dismissal, and every step is
 * posted to GlobalHandler as a Tips code.
 */
package com.mi.ad;

import static com.mi.ad.Tips.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.game.main.R;
import com.mi.utils.ActivityUtil;
import com.mi.utils.GlobalHandler;
import com.mi.utils.MyLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class MiTemplateAd {

    private static final MiTemplateAd INSTANCE = new MiTemplateAd();
    private static String TAG = "---模板";


    public static MiTemplateAd getInstance() {
        return INSTANCE;
    }

    /**
     * Background image of the overlay; it is clickable only while the ad is showing.
     */
    private ImageView mImageView;
    private ViewGroup mContainer;

    private View mView;

    private Activity mActivity;

    private MMAdTemplate mAdTemplate;

    private MutableLiveData<MMTemplateAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    public void initAd(Activity activity,String TEMPLATE_AD_ID) {
        MyLog.LogE(TAG, "初始化");
        GlobalHandler.getInstance().sendEmptyMessage(TEMPLATE_AD_INIT);


        mActivity = activity;
        // Each initAd call inflates a new overlay and attaches it to the activity's root view.
        mView = ActivityUtil.getLayoutView(mActivity,R.layout.fragment_template_ad_view);
        ActivityUtil.getRootView(activity).addView(mView);

        mAdTemplate = new MMAdTemplate(mActivity.getApplication(), TEMPLATE_AD_ID);
        mAdTemplate.onCreate();

        mContainer = mView.findViewById(R.id.template_container);
        mImageView = mView.findViewById(R.id.template_background);
        // Starts GONE, taking no layout space, until onAdShow makes it visible.
        mView.setVisibility(View.GONE);
    }

    /**
     * 请求广告
     */
    public void requestAd() {
        // 创建广告请求参数MMAdConfig
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;

        // Sets 100 px of padding on all four sides of the container on every request, before the
        // container is handed to the SDK.
        mContainer.setPadding(100, 100, 100, 100);
        adConfig.setTemplateContainer(mContainer);
        // 加载广告
        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // A null or empty list is stored as an MMAdError built from -100 and, like
                // onTemplateAdLoadError, posts TEMPLATE_AD_REQUEST_ERROR.
                if (list != null && !list.isEmpty()) {
                    // Only the first ad in the list is used; any others are ignored. The ad it
                    // replaces is destroyed first.
                    onDestroy();
                    mAd.setValue(list.get(0));
                    MyLog.LogE(TAG, "请求成功");
                    GlobalHandler.getInstance().sendEmptyMessage(TEMPLATE_AD_REQUEST_SUCCEED);
                    showAd();
                } else {
                    // 广告请求失败
                    mAdError.setValue(new MMAdError(-100));
                    GlobalHandler.getInstance().sendEmptyMessage(TEMPLATE_AD_REQUEST_ERROR);
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // 广告加载失败
                mAdError.setValue(error);
                MyLog.LogE(TAG, "请求失败" + error);
                GlobalHandler.getInstance().sendEmptyMessage(TEMPLATE_AD_REQUEST_ERROR);
            }
        });
        MyLog.LogE(TAG, "请求");
        GlobalHandler.getInstance().sendEmptyMessage(TEMPLATE_AD_REQUEST);
    }

    /**
     * 展示广告
     */
    public void showAd() {
        // Requires mAd to hold an ad; the load callback calls this right after storing one.
        mAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                // 广告加载回调
                MyLog.LogE(TAG, "广告加载回调");
                GlobalHandler.getInstance().sendEmptyMessage(TEMPLATE_AD_LOADED);
            }

            @Override
            public void onAdRenderFailed() {
                // 广告渲染失败回调
                MyLog.LogE(TAG, "广告渲染失败");
                GlobalHandler.getInstance().sendEmptyMessage(TEMPLATE_AD_RENDER_FAILED);
            }

            @Override
            public void onError(MMAdError error) {
                // 广告展示错误
                MyLog.LogE(TAG, "广告展示失败" + error);
                GlobalHandler.getInstance().sendEmptyMessage(TEMPLATE_AD_ERROR);
            }

            @Override
            public void onAdShow() {
                // 广告展示回调
                MyLog.LogE(TAG, "广告曝光回调");
                GlobalHandler.getInstance().sendEmptyMessage(TEMPLATE_AD_SHOW);
                mView.setVisibility(View.VISIBLE);
                // A clickable view consumes touches, so while the ad shows, the background stops
                // taps from reaching views beneath the overlay.
                mImageView.setClickable(true);
            }

            @Override
            public void onAdClicked() {
                // 广告点击回调
                MyLog.LogE(TAG, "广告被点击回调");
                GlobalHandler.getInstance().sendEmptyMessage(TEMPLATE_AD_CLICKED);
            }

            @Override
            public void onAdDismissed() {
                // 广告关闭回调，隐藏广告布局
                MyLog.LogE(TAG, "广告销毁，关闭");
                GlobalHandler.getInstance().sendEmptyMessage(TEMPLATE_AD_DISMISSED);
                mImageView.setClickable(false);
                // INVISIBLE keeps the overlay's layout space, unlike the GONE set in initAd; the
                // next onAdShow makes it visible again.
                mView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * mAd is not cleared after showing here, so this destroys the ad currently displayed or the
     * last one loaded.
     */
    public void onDestroy() {
        // 释放资源
        MMTemplateAd ad = mAd.getValue();
        if (ad != null){
            ad.destroy();
        }
    }
}
