/*
 * Wraps the Xiaomi game center SDK calls this app uses: recording privacy consent, logging in and
 * exiting, all through one shared instance. The login result decides where the flow goes. Success
 * opens MiSplashLandscapeAd and finishes the calling activity, and a cancel only finishes it.
 * Failures show a toast and end the process two seconds later. exitGame runs the SDK's exit flow
 * and kills the process when the SDK reports code 10001.
 */
package com.mi.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.mi.ad.MiSplashLandscapeAd;
import com.mi.utils.MyLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class SDKIntegrationMi {

    private static final String TAG = "---小米联运";
    private static final SDKIntegrationMi INSTANCE = new SDKIntegrationMi();
    public static SDKIntegrationMi getInstance() {
        return INSTANCE;
    }

    public void consentPrivacy(Activity activity){
        // Passes the user's acceptance to MiCommplatform for this activity.
        MiCommplatform.getInstance().onUserAgreed(activity);
    }

    public void MyMiLogin(Activity activity) {
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code,
                                           MiAccountInfo miAccountInfo) {
                // Every branch except -18006 ends the calling activity; that code only logs and
                // leaves the current screen in place.
                switch (code) {
                    case -12:
                        /**取消登录 不帮调起登录弹窗了**/
                        MyLog.LogE(TAG,"取消登录");
                        activity.finish();
                        break;

                    case 0:
                        /**登陆成功**/
                        MyLog.LogE(TAG,"登陆成功");
                        miAccountInfo.getSessionId();
                        /**登录成功 调起广告页**/
                        Intent intent= new Intent(activity,MiSplashLandscapeAd.class);
                        activity.startActivity(intent);
                        activity.finish();
                        break;

                    case -102:
                        /**登陆失败 默认强制退出**/
                        MyLog.LogE(TAG,"登陆失败");
                        Toast.makeText(activity,"登录失败",Toast.LENGTH_SHORT).show();
                        // Handler() binds to the looper of the current thread, so this callback
                        // must arrive on a looper thread; the two-second wait lets the toast show
                        // before finish and System.exit end the process.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.finish();
                                System.exit(0);
                            }
                        }, 2000); // 延迟2秒钟执行退出操作

                        break;

                    case -18006:
                        MyLog.LogE(TAG,"登录操作正在进行中");
                        break;

                    // Any code not listed above gets the same toast-and-exit handling as -102.
                    default:
                        MyLog.LogE(TAG,"默认登录失败");
                        Toast.makeText(activity,"登录失败",Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.finish();
                                System.exit(0);
                            }
                        }, 2000); // 延迟2秒钟执行退出操作
                        break;
                }
            }
        });
    }

    public void exitGame(Activity activity) {
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                MyLog.LogE(code + "");
                // Only code 10001 kills the process; any other code is logged and the app keeps
                // running.
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

}
