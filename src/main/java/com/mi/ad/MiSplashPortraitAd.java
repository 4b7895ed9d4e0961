/*
 * Portrait splash activity that loads a splash ad into the portrait layout's container and also
 * passes the SDK a slogan colour taken from the layout. It opens UnityPlayerActivity and finishes
 * only after two events, the ad ending (skipped or dismissed) and the activity being resumed,
 * which it tracks with canJump. A load error leaves at once.
 */
package com.mi.ad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.game.main.R;
import com.mi.utils.MyLog;
import com.unity3d.jxgame.UnityPlayerActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class MiSplashPortraitAd extends Activity {

    private static final String TAG = "---开屏";
    private MMAdSplash mAdSplash;

    private int timeout = 1000;
    // 广告结束与页面恢复前台都发生后才跳转主页
    private boolean canJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_portrait_view);
        // Reads the "timeout" extra from the launching intent, using 1000 if it is absent.
        // requestAd copies it into splashAdTimeOut, so it must be set before the call below.
        timeout = getIntent().getIntExtra("timeout",1000);

        mAdSplash = new MMAdSplash(MiSplashPortraitAd.this, "YOUR_SPLASH_AD_ID");
        mAdSplash.onCreate();
        // 请求广告
        requestAd();
    }

    /**
     * The layout must give slogan_view_group a plain colour background. The slogan colour is read
     * through a cast to ColorDrawable, which throws ClassCastException for any other drawable.
     */
    private void requestAd() {
        // 创建广告请求参数MMAdConfig
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.splashAdTimeOut = timeout;
        adConfig.setSplashActivity(MiSplashPortraitAd.this);
        adConfig.setSplashContainer(findViewById(R.id.splash_container));
        // 标语颜色取自布局中标语区域的背景色
        adConfig.sloganColor = ((ColorDrawable) findViewById(R.id.slogan_view_group).getBackground()).getColor();
        // 加载广告
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdSkip() {
                // 广告被跳过
                MyLog.LogE(TAG, "广告被跳过");
                if (canJump) {
                    goHomePage();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onError(MMAdError error) {
                // 广告加载错误
                MyLog.LogE(TAG, "广告请求失败" + error);
                goHomePage();
            }

            @Override
            public void onAdShow() {
                // 广告展示成功
                MyLog.LogE(TAG, "广告请求成功");
            }

            @Override
            public void onAdClicked() {
                // 广告点击回调
                MyLog.LogE(TAG, "广告被点击");
            }

            @Override
            public void onAdDismissed() {
                // 广告被销毁
                MyLog.LogE(TAG, "广告被销毁");
                // Example: the first onResume sets canJump, so a later dismissal finds it true and
                // jumps. A dismissal arriving before that first onResume only sets the flag, and
                // onResume then jumps.
                if (canJump) {
                    goHomePage();
                } else {
                    canJump = true;
                }
            }
        });
    }

    private void goHomePage() {
        Intent intent = new Intent(MiSplashPortraitAd.this, UnityPlayerActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            goHomePage();
        }
        // onPause clears the flag, so a return from the ad's own page waits for the ad to end.
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }
}
