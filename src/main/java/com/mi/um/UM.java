/*
 * Sets up Umeng analytics through one shared instance: a pre-initialisation from the Application
 * and a full initialisation from an activity. It then forwards each activity's pause and resume to
 * MobclickAgent for session statistics.
 */
package com.mi.um;

import android.app.Activity;
import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UM {
    private static UM INSTANCE = new UM();
    private static String TAG = "---友盟";
    private UM(){

    }

    public static UM getInstance(){
        return INSTANCE;
    }

    public void applicationInit(Application application){
        //友盟初始化-预初始化
        UMConfigure.preInit(application,"YOUR_UMENG_APPKEY", "Mi");
    }

    public void activityInit(Activity activity){
        // 友盟的统计分析SDK初始化
        // 调用一次初始化SDK
        UMConfigure.init(activity,"YOUR_UMENG_APPKEY"
                ,"Mi", UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    /**
     * onPause and onResume are meant to be called from the matching activity lifecycle callbacks
     * so that sessions open and close in pairs.
     */
    public void onPause(Activity activity){
        MobclickAgent.onPause(activity);
    }

    public void onResume(Activity activity){
        MobclickAgent.onResume(activity);
    }
}
