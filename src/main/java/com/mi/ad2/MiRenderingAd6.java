/*
 * Shows one self-rendered feed ad from the MMAdFeed mediation SDK in an overlay layout attached to
 * an activity's root view. initAd must run first: it inflates and attaches the hidden overlay,
 * caches its ad container and call-to-action views, and creates the feed loader. requestAd loads
 * one ad, stores it in mAd and calls showAd, which fills the overlay from the ad and registers the
 * SDK interaction listener. Each lifecycle step posts its own empty message (1180 to 1187) to
 * GlobalHandler, and hideAd and onDestroy hide the overlay and release the loaded ad.
 */
package com.mi.ad2;

import static com.mi.ad.Tips.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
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

public class MiRenderingAd6 {

    /**
     * Holds the last loaded ad; showAd and onDestroy read it, and showAd assumes it is non-null.
     */
    private MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    /**
     * Written on load failure or an empty result but not read anywhere in this class.
     */
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private View mView;
    private Activity mActivity;
    private ViewGroup mViewGroup;
    private TextView mTextView;

    /**
     * Eagerly created singleton, so the Activity and views stored below stay referenced for as
     * long as the class is loaded.
     */
    private static final MiRenderingAd6 INSTANCE = new MiRenderingAd6();

    public static MiRenderingAd6 getInstance() {
        return INSTANCE;
    }

    private MMAdFeed mmAdFeed;
    private static String TAG = "---自渲染6";

    /**
     * Each call inflates and attaches another overlay and replaces every cached reference, so this
     * is meant to run once per activity.
     */
    public void initAd(Activity activity,String RENDERING_AD_ID){
        MyLog.LogE(TAG,"初始化");
        GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD6_INIT);
        mActivity = activity;
        mView = ActivityUtil.getLayoutView(activity, R.layout.activity_rendering_ad_view);
        // The overlay is added before the lookups below so findViewById works on the inflated tree
        // itself.
        ActivityUtil.getRootView(activity).addView(mView);
        mViewGroup = mView.findViewById(R.id.view_ad_view);
        mTextView = mView.findViewById(R.id.view_ad_cta);
        // The loader is built on the Application context, while the Activity is kept separately
        // for the ad config and rendering.
        mmAdFeed = new MMAdFeed(activity.getApplication(), RENDERING_AD_ID);
        mmAdFeed.onCreate();
        // Starts hidden; only a successful load through showAd makes it visible.
        mView.setVisibility(View.GONE);
    }

    public void requestAd(){
        MyLog.LogE(TAG,"请求");
        MMAdConfig adConfig = new MMAdConfig();
        // Requests a 240 by 240 image size and exactly one ad, matching the single-ad slot in mAd.
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;
        adConfig.setFeedActivity(mActivity);
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                // A null or empty success result is treated as a failure with error code -100, and
                // like the real error path it posts 1182.
                if (list == null || list.size() == 0) {
                    mAdError.setValue(new MMAdError(-100));
                    MyLog.LogE(TAG,"请求成功发回值为null");
                    GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD6_REQUEST_ERROR);
                } else {
                    // Only the first ad is kept, and it replaces any ad from an earlier request,
                    // which is destroyed first.
                    onDestroy();
                    mAd.setValue(list.get(0));
                    MyLog.LogE(TAG,"请求成功");
                    GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD6_REQUEST_SUCCEED);
                    // Shows immediately on load, so callers never need to call showAd themselves
                    // after requestAd.
                    showAd();
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                mAdError.setValue(mmAdError);
                MyLog.LogE(TAG,"请求失败"+mmAdError);
                GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD6_REQUEST_ERROR);
            }
        });
        // Posted as soon as load returns, independent of which callback later fires.
        GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD6_REQUEST);
    }

    /**
     * Precondition: initAd has run and mAd holds an ad, otherwise the dereferences below throw.
     */
    public void showAd(){
        mView.setVisibility(View.VISIBLE);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mViewGroup);
        List<View> ctaViews = new ArrayList<>();
        ctaViews.add(mTextView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        // The same container is passed both as the ad view and as the only clickable view, with
        // the CTA text view as the call-to-action view.
        mAd.getValue().registerView(mActivity, mView.findViewById(R.id.view_ad_view), mViewGroup, clickableViews, ctaViews, layoutParams, new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {
                MyLog.LogE(TAG,"广告展示");
                GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD6_SHOW);
            }

            @Override
            public void onAdClicked(MMFeedAd mmFeedAd) {
                MyLog.LogE(TAG,"广告被点击");
                GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD6_CLICKED);
            }

            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                MyLog.LogE(TAG,"广告展示错误");
                GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD6_ERROR);
                // A display error from the SDK hides the overlay so an unfilled ad is not left on
                // screen.
                mView.setVisibility(View.GONE);
            }
        }, null);

        TextView viewTitle = mView.findViewById(R.id.view_title);
        viewTitle.setText(mAd.getValue().getTitle());
        TextView viewDesc = mView.findViewById(R.id.view_desc);
        viewDesc.setText(mAd.getValue().getDescription());
        ImageView viewAdLogo = mView.findViewById(R.id.view_ad_logo);
        // Falls back to the bundled mi_logo drawable when the ad supplies no logo bitmap.
        if (mAd.getValue().getAdLogo()!=null){
            viewAdLogo.setImageBitmap(mAd.getValue().getAdLogo());
        }else {
            MyLog.LogE(TAG,"没有广告log");
            Bitmap logo = BitmapFactory.decodeResource(mActivity.getResources(),R.drawable.mi_logo);
            viewAdLogo.setImageBitmap(logo);
        }
        // An empty CTA text shows the layout's own text.
        if (!TextUtils.isEmpty(mAd.getValue().getCTAText())){
            mTextView.setText(mAd.getValue().getCTAText());
        }else {
            mTextView.setText(R.string.rendering_ad_cta);
        }
        ImageView imageView=  mView.findViewById(R.id.view_large_image);
        // Only the first image is used; with no images the large image view is hidden.
        if (mAd.getValue().getImageList().size()>0){
            // Both disk and memory caching are disabled, so the image is downloaded again on every
            // show.
            Glide.with(mActivity)
                    .load(mAd.getValue().getImageList().get(0).getUrl())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }else {
            MyLog.LogE(TAG,"图片url为空");
            imageView.setVisibility(View.GONE);
        }
        // Closing only hides the overlay; the ad stays registered and loaded in mAd.
        mView.findViewById(R.id.rendering_ad_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.setVisibility(View.GONE);
                GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD6_CLOSE);
            }
        });
    }

    /**
     * Null-guarded so it can be called before initAd without failing.
     */
    public void hideAd(){
        if (mView!=null){
            MyLog.LogE(TAG,"隐藏");
            mView.setVisibility(View.GONE);
        }
    }

    /**
     * Releases only the current ad; the MMAdFeed loader itself is not torn down here.
     */
    public void onDestroy(){
        MMFeedAd mmFeedAd = mAd.getValue();
        if (mmFeedAd != null) {
            mmFeedAd.destroy();
        }
    }

}
