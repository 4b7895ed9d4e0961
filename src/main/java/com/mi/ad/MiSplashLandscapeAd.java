/*
 * Full-screen splash activity that loads a splash ad into the layout's splash container, then
 * opens UnityPlayerActivity and finishes itself. The canJump flag makes the jump wait for two
 * events: the ad ending (skipped or dismissed) and the activity having been resumed. Whichever
 * event comes first sets the flag, and the second one jumps. A load error jumps at once.
 */
package com.mi.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.game.main.R;
import com.mi.utils.MyLog;
import com.unity3d.jxgame.UnityPlayerActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class MiSplashLandscapeAd extends Activity {

    private static final String TAG = "---开屏";
    private MMAdSplash mAdSplash;


    private int timeout = 1000;
    // 广告结束与页面恢复前台都发生后才跳转主页
    private boolean canJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_landscape_view);

        // The timeout comes from the launching intent's "timeout" extra, defaults to 1000 when the
        // extra is absent, and is passed on as splashAdTimeOut.
        timeout = getIntent().getIntExtra("timeout",1000);

        mAdSplash = new MMAdSplash(MiSplashLandscapeAd.this, "YOUR_SPLASH_AD_ID");
        mAdSplash.onCreate();
        // 请求广告
        requestAd();
    }

    private void requestAd() {
        // 创建广告请求参数MMAdConfig
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.splashAdTimeOut = timeout;
        adConfig.setSplashActivity(MiSplashLandscapeAd.this);
        adConfig.setSplashContainer(findViewById(R.id.splash_container));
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
                // Errors bypass the canJump check and leave immediately.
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
                if (canJump) {
                    goHomePage();
                } else {
                    canJump = true;
                }
            }
        });
    }

    private void goHomePage() {
        Intent intent = new Intent(MiSplashLandscapeAd.this, UnityPlayerActivity.class);
        startActivity(intent);
        // finish removes the splash, so back navigation does not return to it.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            goHomePage();
        }
        // Set after the check, so the first onResume, which follows onCreate, only arms the flag.
        // onPause clears it again, so a return from the ad's own page waits for the ad to end.
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }
}
