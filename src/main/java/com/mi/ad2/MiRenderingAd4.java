/*
 * Shows one self-rendered feed ad from the MMAdFeed mediation SDK in a layout laid over the host
 * activity, through one shared instance. initAd must run first: it inflates and attaches the
 * layout hidden, keeps its container and CTA text view, and creates the feed. requestAd loads a
 * single ad, stores it in mAd and calls showAd, which binds the ad's text, logo and image and
 * makes the layout visible. hideAd, the close button and a display error hide it again. Each stage
 * posts an empty message to GlobalHandler, here with codes 1140 to 1147.
 */
package com.mi.ad2;

import static com.mi.ad.Tips.*;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.main.R;
import com.mi.utils.ActivityUtil;
import com.mi.utils.GlobalHandler;
import com.mi.utils.MyLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class MiRenderingAd4 {
    private static String TAG = "---自渲染4";

    private MMAdFeed mmAdFeed;

    /**
     * Holds the latest loaded ad, which showAd and onDestroy read; a new load destroys the
     * previous one before it stores its own.
     */
    private MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    /**
     * Created eagerly when the class loads, so all callers share one layout, feed and ad.
     */
    private static final MiRenderingAd4 INSTANCE = new MiRenderingAd4();

    public static MiRenderingAd4 getInstance() {
        return INSTANCE;
    }

    // view(所有组件的父view)
    private View mView;
    private ViewGroup mViewGroup;
    private TextView mTextView;

    private Activity mActivity;


    // 初始化
    public void initAd(Activity activity, String RENDERING_AD_ID) {

        MyLog.LogE(TAG, "初始化");
        // Posted before any setup, so 1140 reaches the handler even if the inflation below throws.
        GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD4_INIT);

        mActivity = activity;

        // 动态生成view
        mView = ActivityUtil.getLayoutView(activity, R.layout.activity_rendering_ad_view);
        // Adding the layout to the root view overlays the activity's content; calling initAd again
        // would attach a second copy and repoint the fields to it.
        ActivityUtil.getRootView(activity).addView(mView);

        mViewGroup = mView.findViewById(R.id.view_ad_view);
        mTextView = mView.findViewById(R.id.view_ad_cta);

        mmAdFeed = new MMAdFeed(activity.getApplication(), RENDERING_AD_ID); // 自渲染广告ID
        mmAdFeed.onCreate();
        mView.setVisibility(View.GONE);
    }


    // 请求
    public void requestAd() {
        MyLog.LogE(TAG, "请求");

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;
        // The activity comes from initAd, so requestAd must be called after it.
        adConfig.setFeedActivity(mActivity);

        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                // A null or empty list is recorded as error -100 and posts 1142 like a load error.
                if (null == list || list.size() == 0) {
                    mAdError.setValue(new MMAdError(-100));
                    MyLog.LogE(TAG, "请求成功发回值为null");
                    GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD4_REQUEST_ERROR);
                    return;
                }
                // Only the first ad is kept, matching adCount 1; LiveData.setValue must run on the
                // main thread, so this callback is expected there.
                // The ad it replaces is destroyed first.
                onDestroy();
                mAd.setValue(list.get(0)); // 取第一个

                MyLog.LogE(TAG, "请求成功");
                GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD4_REQUEST_SUCCEED);
                showAd();
            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                mAdError.setValue(mmAdError);
                MyLog.LogE(TAG, "请求失败" + mmAdError);
                GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD4_REQUEST_ERROR);
            }
        });

        GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD4_REQUEST);
    }

    /**
     * 展示广告
     */
    public void showAd() {

        // Requires initAd to have run and an ad to be stored in mAd, since both are read directly
        // below.
        mView.setVisibility(View.VISIBLE);

        // start 注册view------------------------------------------------------------------------
        List<View> clickableView = new ArrayList<>();
        clickableView.add(mViewGroup); // 将view添加（可添加多个）

        List<View> ctaView = new ArrayList<>();
        ctaView.add(mTextView); // 将CTA添加（可添加多个）

        FrameLayout.LayoutParams privacyLayoutParams = new FrameLayout.LayoutParams(0, 0);

        // Registers the container for clicks and the CTA text as the call-to-action; shown,
        // clicked and error post 1144, 1145 and 1146, and an error also hides the layout.
        mAd.getValue().registerView(mActivity, mView.findViewById(R.id.view_ad_view), mViewGroup, clickableView, ctaView,
                privacyLayoutParams, new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        //做一些展示的上报
                        MyLog.LogE(TAG, "广告展示");
                        GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD4_SHOW);

                    }

                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        //做一些点击事件的上报
                        MyLog.LogE(TAG, "广告被点击");
                        GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD4_CLICKED);
                    }
                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError adError) {
                        MyLog.LogE(TAG, "广告展示错误");
                        GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD4_ERROR);

                        mView.setVisibility(View.GONE);
                    }
                }, null);

        // end 注册view------------------------------------------------------------------------

        ((TextView) mView.findViewById(R.id.view_title)).setText(mAd.getValue().getTitle());
        ((TextView) mView.findViewById(R.id.view_desc)).setText(mAd.getValue().getDescription());

        ImageView logo = mView.findViewById(R.id.view_ad_logo);

        // When the ad supplies no logo, the bundled mi_logo drawable is decoded and shown instead.
        if (null != mAd.getValue().getAdLogo()) {
            //log广告下发
            logo.setImageBitmap(mAd.getValue().getAdLogo());
        } else {
            MyLog.LogE(TAG, "没有广告log");

            android.graphics.Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.mi_logo);
            logo.setImageBitmap(bitmap);
        }
        // A null or empty CTA text shows the layout's own text.
        if (!android.text.TextUtils.isEmpty(mAd.getValue().getCTAText())) {
            //广告按钮，如果下发了该文案，开发者体现在界面上
            mTextView.setText(mAd.getValue().getCTAText());
        } else {
            mTextView.setText(R.string.rendering_ad_cta);
        }

        //大图
        ImageView image = mView.findViewById(R.id.view_large_image);
        // Only the first image is loaded; with memory and disk caching both off, Glide fetches it
        // again on every showAd. With an empty list the image view is hidden.
        if (mAd.getValue().getImageList().size() > 0) {
            Glide.with(mActivity).load(mAd.getValue().getImageList().get(0).getUrl())
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).
                    into(image);
            image.setVisibility(View.VISIBLE);
        } else {
            MyLog.LogE(TAG, "图片url为空");
            image.setVisibility(View.GONE);
        }

        //点击关闭
        mView.findViewById(R.id.rendering_ad_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the layout and posts 1147; the ad is not destroyed, and every
                // showAd installs a new listener.
                mView.setVisibility(View.GONE);
                GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD4_CLOSE);
            }
        });
    }

    // 隐藏
    public void hideAd() {
        // The null check makes hideAd do nothing before initAd.
        if (mView != null) {
            MyLog.LogE(TAG, "隐藏");
            mView.setVisibility(View.GONE);
        }
    }

    // 释放资源
    public void onDestroy() {
        // Releases only the ad currently held; the feed and the attached layout stay as they are.
        MMFeedAd mmFeedAd = mAd.getValue();
        if (null != mmFeedAd) {
            mmFeedAd.destroy();
        }
    }

}
