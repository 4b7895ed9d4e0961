/*
 * Shows a self-rendered feed ad inside a layout this class fills in itself. initAd inflates the
 * layout, attaches it hidden to the activity's root view, finds the click area and call-to-action
 * text view, and creates the MMAdFeed loader. requestAd loads one ad; on success the first ad is
 * stored in a MutableLiveData, and showAd makes the layout visible, registers its views with the
 * ad and fills in the title, description, logo, CTA text and large image. The layout is hidden
 * again on a render error, on a close click or through hideAd. Steps post numbered empty messages
 * 1080 through 1087 to GlobalHandler.
 */
package com.mi.ad;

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

public class MiRenderingAd {

    private static final MiRenderingAd INSTANCE = new MiRenderingAd();
    private Activity mActivity;
    private static String TAG = "---自渲染";
    private View mView;
    private MMAdFeed mmAdFeed;
    private ViewGroup mViewGroup;
    private TextView mTextView;
    private MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    public static MiRenderingAd getInstance() {
        return INSTANCE;
    }

    public void initAd(Activity activity, String RENDERING_AD_ID) {
        MyLog.LogE(TAG, "初始化");
        GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD_INIT);
        mActivity = activity;
        mView = ActivityUtil.getLayoutView(activity, R.layout.activity_rendering_ad_view);
        ViewGroup viewGroup = ActivityUtil.getRootView(activity);
        viewGroup.addView(mView);
        mViewGroup = mView.findViewById(R.id.view_ad_view);
        mTextView = mView.findViewById(R.id.view_ad_cta);
        mmAdFeed = new MMAdFeed(activity.getApplication(), RENDERING_AD_ID);
        mmAdFeed.onCreate();
        // The layout starts hidden, so the empty template never appears before an ad has loaded.
        mView.setVisibility(View.GONE);

    }

    public void requestAd() {
        MyLog.LogE(TAG, "请求");

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        // Asks for one ad; the callback still checks the list and uses only index 0.
        adConfig.adCount = 1;
        adConfig.setFeedActivity(mActivity);
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                if (list != null && list.size() != 0) {
                    // The ad it replaces is destroyed first.
                    onDestroy();
                    mAd.setValue(list.get(0));
                    MyLog.LogE(TAG, "请求成功");
                    GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD_REQUEST_SUCCEED);
                    showAd();
                } else {
                    // A null or empty list is stored as error -100 and posts 1082 like a load
                    // error, and the layout stays hidden.
                    mAdError.setValue(new MMAdError(-100));
                    MyLog.LogE(TAG, "请求成功发回值为null");
                    GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD_REQUEST_ERROR);
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                mAdError.setValue(mmAdError);
                MyLog.LogE(TAG, "请求失败" + mmAdError);
                GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD_REQUEST_ERROR);
            }
        });
        // The 1081 message is posted once load has been started, not when the load finishes.
        GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD_REQUEST);
    }

    public void showAd() {
        mView.setVisibility(View.VISIBLE);
        // The whole ad area is registered as clickable and the CTA text view as the
        // call-to-action. Both lists go to registerView together with the ad area as its
        // container.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mViewGroup);
        List<View> ctaViews = new ArrayList<>();
        ctaViews.add(mTextView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);

        mAd.getValue().registerView(mActivity, mView.findViewById(R.id.view_ad_view), mViewGroup, clickableViews, ctaViews, layoutParams, new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {
                MyLog.LogE(TAG, "广告展示");
                GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD_SHOW);
            }

            @Override
            public void onAdClicked(MMFeedAd mmFeedAd) {
                MyLog.LogE(TAG, "广告被点击");
                GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD_CLICKED);
            }

            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                MyLog.LogE(TAG, "广告展示错误");
                GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD_ERROR);
                // On a render error the layout is hidden the same way a close click hides it, but
                // the ad itself stays stored.
                mView.setVisibility(View.GONE);
            }
        }, null);
        ((TextView) mView.findViewById(R.id.view_title)).setText(mAd.getValue().getTitle());
        ((TextView) mView.findViewById(R.id.view_desc)).setText(mAd.getValue().getDescription());
        ImageView imageView = mView.findViewById(R.id.view_ad_logo);
        // Falls back to the bundled mi_logo drawable when the ad supplies no logo bitmap.
        if (mAd.getValue().getAdLogo() != null) {
            imageView.setImageBitmap(mAd.getValue().getAdLogo());
        } else {
            MyLog.LogE(TAG, "没有广告log");
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.mi_logo);
            imageView.setImageBitmap(bitmap);
        }
        // If the CTA text is empty, the CTA view shows the layout's own text.
        if (!TextUtils.isEmpty(mAd.getValue().getCTAText())) {
            mTextView.setText(mAd.getValue().getCTAText());
        } else {
            mTextView.setText(R.string.rendering_ad_cta);
        }

        ImageView large = mView.findViewById(R.id.view_large_image);
        // Only the first image URL is loaded, with Glide's disk and memory caching both off, so
        // every display fetches it again. With no images, the large image view is hidden.
        if (mAd.getValue().getImageList().size() > 0) {
            Glide.with(mActivity)
                    .load(mAd.getValue().getImageList().get(0).getUrl())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(large);
            large.setVisibility(View.VISIBLE);
        } else {
            MyLog.LogE(TAG, "图片url为空");
            large.setVisibility(View.GONE);
        }

        // Close only hides the layout and posts 1087. The ad is not destroyed, so onDestroy can
        // still release it.
        mView.findViewById(R.id.rendering_ad_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.setVisibility(View.GONE);
                GlobalHandler.getInstance().sendEmptyMessage(RENDERING_AD_CLOSE);
            }
        });
    }


    public void hideAd() {
        // The null check makes this a no-op when it is called before initAd.
        if (mView != null) {
            MyLog.LogE(TAG, "隐藏");
            mView.setVisibility(View.GONE);
        }
    }

    /**
     * Destroys only the stored feed ad; the loader and the attached layout remain.
     */
    public void onDestroy() {
        MMFeedAd mmFeedAd = mAd.getValue();
        if (mmFeedAd != null) {
            mmFeedAd.destroy();
        }
    }
}
