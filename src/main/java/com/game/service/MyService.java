/*
 * Runs numbered ad codes on the main thread for callers on the UI thread, Unity's thread and
 * MyTimer's Timer thread. Every code goes through one Handler on the main looper; a code that is
 * still waiting is removed before it is sent again, so a chain of ads never multiplies. The code
 * table is in handleMessage: 0 exit, 1 reward video, 3 banner destroyed, 4 and 20 template, 5 and
 * 30 banner, 10 interstitial, 50 to 100 the rendering ads requested, 51 to 101 hidden.
 */
package com.game.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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
import com.mi.utils.ActivityUtil;
import com.mi.utils.MyLog;
import com.mi.utils.MyTimer;

public class MyService {
    private static final String TAG = "---广告服务";
    private static final MyService INSTANCE = new MyService();
    /**
     * Activity passed to requestInit and used only by code 0 for the exit. It stays null until
     * requestInit has run.
     */
    private Activity mActivity;
    /**
     * Time of the last popup that requestPopupAd7 ran; 0 lets the first one through.
     */
    private long lastPopupTime = 0;

    public static MyService getInstance() {
        return INSTANCE;
    }

    /**
     * The handler is bound to the main looper, so handleMessage runs on the main thread whichever
     * thread posted the code. The message's what is the code itself, which is how removeMessages
     * finds a waiting copy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            MyLog.LogE(TAG, "执行" + msg.what);
            // Codes not listed here, such as 2, fall to default and do nothing apart from the log
            // line above.
            switch (msg.what) {
                case 0:
                    SDKIntegrationMi.getInstance().exitGame(mActivity);
                    break;
                case 1:
                    MiRewardVideoAd.getInstance().requestAd();
                    break;
                case 3:
                    MiBannerAd.getInstance().onDestroy();
                    break;
                case 4:
                // Two codes share one action here and at 5 and 30. Since removeMessages works per
                // code, a waiting 4 and a waiting 20 are not merged, and both run.
                case 20:
                    MiTemplateAd.getInstance().requestAd();
                    break;
                case 5:
                case 30:
                    MiBannerAd.getInstance().requestAd();
                    break;
                case 10:
                    MiInterstitialAd.getInstance().requestAd();
                    break;
                // The six rendering units follow one pattern: 50 + 10 × i requests unit i and the
                // next number hides it, so MiRenderingAd4 (i = 3) is 80 and 81.
                case 50:
                    MiRenderingAd.getInstance().requestAd();
                    break;
                case 51:
                    MiRenderingAd.getInstance().hideAd();
                    break;
                case 60:
                    MiRenderingAd2.getInstance().requestAd();
                    break;
                case 61:
                    MiRenderingAd2.getInstance().hideAd();
                    break;
                case 70:
                    MiRenderingAd3.getInstance().requestAd();
                    break;
                case 71:
                    MiRenderingAd3.getInstance().hideAd();
                    break;
                case 80:
                    MiRenderingAd4.getInstance().requestAd();
                    break;
                case 81:
                    MiRenderingAd4.getInstance().hideAd();
                    break;
                case 90:
                    MiRenderingAd5.getInstance().requestAd();
                    break;
                case 91:
                    MiRenderingAd5.getInstance().hideAd();
                    break;
                case 100:
                    MiRenderingAd6.getInstance().requestAd();
                    break;
                case 101:
                    MiRenderingAd6.getInstance().hideAd();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stores the activity for code 0 and gives every ad unit the activity and its ad id. The tests
     * call it before any code that requests an ad.
     */
    public void requestInit(Activity activity) {
        mActivity = activity;
        MiBannerAd.getInstance().initAd(activity, "YOUR_BANNER_AD_ID");
        MiInterstitialAd.getInstance().initAd(activity, "YOUR_INTERSTITIAL_AD_ID");
        MiRewardVideoAd.getInstance().initAd(activity, "YOUR_REWARD_AD_ID");
        MiTemplateAd.getInstance().initAd(activity, "YOUR_TEMPLATE_AD_ID");
        MiRenderingAd.getInstance().initAd(activity, "YOUR_RENDERING_AD_ID");
        MiRenderingAd2.getInstance().initAd(activity, "YOUR_RENDERING_AD2_ID");
        MiRenderingAd3.getInstance().initAd(activity, "YOUR_RENDERING_AD3_ID");
        MiRenderingAd4.getInstance().initAd(activity, "YOUR_RENDERING_AD4_ID");
        MiRenderingAd5.getInstance().initAd(activity, "YOUR_RENDERING_AD5_ID");
        MiRenderingAd6.getInstance().initAd(activity, "YOUR_RENDERING_AD6_ID");
    }

    public void requestAdWhat(int what) {
        // Even with no delay the code is posted, not run inline, so it runs on a later pass of the
        // looper even when called from the main thread.
        requestAdDelayedWhat(what, 0L);
    }

    public void requestAdDelayedWhat(int what, long delayMillis) {
        // Keeps at most one waiting message per code, so a new request drops the waiting one and
        // the newer delay wins. For example, 10 after 500 ms and then 10 after 1000 ms runs once,
        // at 1000 ms.
        mHandler.removeMessages(what);
        mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * Each code gets the same delay and replaces only its own waiting copy. An empty list posts
     * nothing.
     */
    public void requestAdDelayedWhat(long delayMillis, int... whats) {
        for (int what : whats) {
            requestAdDelayedWhat(what, delayMillis);
        }
    }

    public static void requestAdInterval(long what, int delayMillis) {
        // The long code is cast to int, which keeps only its low 32 bits. requestAdInterval(50L,
        // 1500) posts code 50 after 1500 ms.
        INSTANCE.requestAdDelayedWhat((int) what, delayMillis);
    }

    /**
     * Runs one of the seven codes, picked at random, unless the last popup ran less than interval
     * ms ago.
     */
    public void requestPopupAd7(int a, int b, int c, int d, int e, int f, int g, int interval) {
        long now = System.currentTimeMillis();
        // A refused call leaves lastPopupTime alone, so the interval counts from the last popup
        // that ran. With interval 100 and calls 150 ms apart, every call runs.
        if (now - lastPopupTime < interval) {
            MyLog.LogE(TAG, "弹窗间隔未到");
            return;
        }
        lastPopupTime = now;
        int[] whats = {a, b, c, d, e, f, g};
        // getRandomLong includes both ends, so the index is 0 to 6. A code passed twice is picked
        // twice as often.
        requestAdWhat(whats[(int) ActivityUtil.getRandomLong(0, whats.length - 1)]);
    }

    public void requestTimer(MyTimer timer, long min, long max, int what) {
        // The timer decides when the code is posted; ServiceTest shows it posting the code
        // repeatedly.
        timer.schedule(min, max, what);
    }
}
