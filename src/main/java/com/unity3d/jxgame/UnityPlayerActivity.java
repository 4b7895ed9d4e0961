/*
 * Hosts the Unity player view and connects it to the ad and analytics services. onCreate stores
 * static references to itself, registers as the GlobalHandler listener and starts the services.
 * After 33 seconds it starts a banner timer chosen by JXH's level. Unity calls u3dToJava_msg
 * and u3dToJava_exit, which turn game codes into MyService requests. Results come back through
 * handleMsg, which maps each code to a follow-up request, a toast or a Unity callback. Lifecycle,
 * focus, configuration and input events are passed on to the UnityPlayer.
 */
package com.unity3d.jxgame;

import static com.mi.ad.Tips.*;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.game.service.HandlerManager;
import com.game.service.JXH;
import com.game.service.MyService;
import com.game.service.ProjectManager;
import com.mi.um.UM;
import com.mi.utils.GlobalHandler;
import com.mi.utils.MyLog;
import com.mi.utils.MyTimer;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity implements GlobalHandler.HandleMsgListener {

    private static final String TAG = "---游戏主类";
    /**
     * Set to the launch time in onCreate; adShownHandler measures elapsed time from this value.
     */
    private static long launchTime = 0;
    /**
     * Public and static, so other classes can reach the running activity. Each new instance
     * overwrites it in onCreate, and handleMsg shows its toasts on it.
     */
    public static Activity mActivity;
    public static UnityPlayerActivity mUnityPlayerActivity;
    public static boolean btfYS = true;
    protected UnityPlayer mUnityPlayer;
    /**
     * Timer passed to MyService.requestTimer after the 33-second delay in onCreate.
     */
    public MyTimer banner = new MyTimer();
    /**
     * Passed to JXH in onCreate. A message that arrives within 30 seconds of onCreate is ignored.
     * For example, one at 31000 ms makes the delayed request and six interval requests, each
     * pairing a value from 50 to 100 with a code.
     */
    public Handler adShownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyLog.LogE(TAG, "zzzzz");
            long elapsed = System.currentTimeMillis() - launchTime;
            // 启动 30 秒后才处理
            if (elapsed > 30000L) {
                MyService.getInstance().requestAdDelayedWhat(1000L, 50, 60, 70, 80, 90, 100);
                MyService.requestAdInterval(50L, 1112);
                MyService.requestAdInterval(60L, 1111);
                MyService.requestAdInterval(70L, 2111);
                MyService.requestAdInterval(80L, 3111);
                MyService.requestAdInterval(90L, 4111);
                MyService.requestAdInterval(100L, 5111);
            }
        }
    };

    /**
     * Returns the command line unchanged; a subclass can override it to rewrite the "unity" intent
     * extra before the player is created.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        mUnityPlayerActivity = this;
        mActivity = this;
        // Recorded before JXH receives adShownHandler, so its 30-second window counts from this
        // point.
        launchTime = System.currentTimeMillis();
        // From here on, messages from GlobalHandler are delivered to handleMsg.
        GlobalHandler.getInstance().setHandleMsgListener(this);
        //控制和加载
        JXH.getInstance().init(mActivity, adShownHandler);
        MyService.getInstance().requestInit(this);
        MyService.getInstance().requestAdWhat(5);
        ProjectManager.getInstance().requestUmActivityInit(mActivity);
        //Banner界面，只初始化 Banner控制
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (JXH.getInstance().getLevel() == 1) {
                    MyService.getInstance().requestTimer(banner, 30000L, 35000L, 30);
                } else if (JXH.getInstance().getLevel() == 2) {
                    MyService.getInstance().requestTimer(banner, 15000L, 20000L, 30);
                }
            }
        }, 33000L);
    }

    /**
     * Unity calls this with a numeric code string; a non-numeric string makes Integer.parseInt
     * throw NumberFormatException. Codes 100, 107 and 120 take the same path: the popup request
     * uses one set of arguments when the level is nonzero and another set, ending in 60000, when it
     * is zero, and requestAdWhat(5) follows.
     */
    public void u3dToJava_msg(String str) {
        Log.e("kkkkkkkkkk", "u3dToJava_msg:" + str);
        switch (Integer.parseInt(str)) {
            case 2:
                MyService.getInstance().requestAdWhat(1);
                break;
            case 100:
            case 107:
                if (JXH.getInstance().getLevel() != 0) {
                    MyService.getInstance().requestPopupAd7(50, 60, 70, 80, 90, 100, 10, 100);
                } else {
                    MyService.getInstance().requestPopupAd7(10, 10, 10, 10, 10, 10, 10, 60000);
                }
                MyService.getInstance().requestAdWhat(5);
                break;
            case 120:
                if (JXH.getInstance().getLevel() != 0) {
                    MyService.getInstance().requestPopupAd7(50, 60, 70, 80, 90, 100, 10, 100);
                } else {
                    MyService.getInstance().requestPopupAd7(10, 10, 10, 10, 10, 10, 10, 60000);
                }
                MyService.getInstance().requestAdWhat(5);
                break;
            case 200:
                HandlerManager.getInstance().requestOneHandler(20);
                break;
            default:
                break;
        }
    }

    /**
     * Makes the same request as the back key in onKeyDown.
     */
    public void u3dToJava_exit() {
        MyService.getInstance().requestAdWhat(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so that later getIntent calls return the newest one.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The Unity player shuts down before ProjectManager's cleanup and before the framework's
        // onDestroy.
        mUnityPlayer.quit();
        ProjectManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyLog.LogE(TAG, "onStop");
        // The player is paused in both onStop and onPause and resumed in both onStart and
        // onResume, so it stays paused whenever the activity is not in the foreground.
        mUnityPlayer.pause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyLog.LogE(TAG, "onStart");
        mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyLog.LogE(TAG, "onPause");
        // UM's pause and resume calls are paired here rather than in onStop and onStart.
        UM.getInstance().onPause(this);
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyLog.LogE(TAG, "onResume");
        UM.getInstance().onResume(this);
        mUnityPlayer.resume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to Unity; all other key events take the normal path
        // to onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key release is passed to Unity, and super is never called.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key press, so neither Unity nor the default
            // handling sees it; the press only triggers requestAdWhat(0).
            case KeyEvent.KEYCODE_BACK:
                MyService.getInstance().requestAdWhat(0);
                return true;
            default:
                // Other key presses go to the framework, not to Unity; Unity receives only their
                // release, through onKeyUp.
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Handles each message that GlobalHandler delivers to this listener. Its toasts use the static
     * mActivity, so onCreate must have run first.
     */
    @Override
    public void handleMsg(Message msg) {
        MyLog.LogE(TAG, "" + msg.toString());
        switch (msg.what) {
            // These seven codes share one sequence: requestAdWhat(3), then JXH's notifyAdShown(),
            // then a delayed request with 4 and 2000L.
            case INTERSTITIAL_AD_SHOW:
            case RENDERING_AD_SHOW:
            case RENDERING_AD2_SHOW:
            case RENDERING_AD3_SHOW:
            case RENDERING_AD4_SHOW:
            case RENDERING_AD5_SHOW:
            case RENDERING_AD6_SHOW:
                MyService.getInstance().requestAdWhat(3);
                JXH.getInstance().notifyAdShown();
                MyService.getInstance().requestAdDelayedWhat(4, 2000L);
                break;
            case INTERSTITIAL_AD_CLOSED:
                MyService.getInstance().requestAdWhat(5);
                break;
            case REWARD_VIDEO_AD_ERROR:
                // The display error and the load error show the same toast text.
                Toast.makeText(mActivity, "暂无广告稍后再试", Toast.LENGTH_SHORT).show();
                break;
            case REWARD_VIDEO_AD_REWARD:
                // Calls the AdVideoCallBack method on the Unity object "Singleton of
                // CallAndroidHelper" with "200", then shows the toast.
                UnityPlayer.UnitySendMessage("Singleton of CallAndroidHelper", "AdVideoCallBack", "200");
                Toast.makeText(mActivity, "奖励已发放，请注意查收！", Toast.LENGTH_SHORT).show();
                break;
            case REWARD_VIDEO_AD_REQUEST:
                Toast.makeText(mActivity, "正在请求广告请稍等", Toast.LENGTH_SHORT).show();
                break;
            case REWARD_VIDEO_AD_REQUEST_ERROR:
                Toast.makeText(mActivity, "暂无广告稍后再试", Toast.LENGTH_SHORT).show();
                break;
            // A click on rendering ad 1 to 6 hides that ad: requestAdWhat(51), 61 … 101.
            case RENDERING_AD_CLICKED:
                MyService.getInstance().requestAdWhat(51);
                break;
            case RENDERING_AD2_CLICKED:
                MyService.getInstance().requestAdWhat(61);
                break;
            case RENDERING_AD3_CLICKED:
                MyService.getInstance().requestAdWhat(71);
                break;
            case RENDERING_AD4_CLICKED:
                MyService.getInstance().requestAdWhat(81);
                break;
            case RENDERING_AD5_CLICKED:
                MyService.getInstance().requestAdWhat(91);
                break;
            case RENDERING_AD6_CLICKED:
                MyService.getInstance().requestAdWhat(101);
                break;
            default:
                break;
        }
    }

}
