/*
 * Holds back SDK start-up until the user has accepted the privacy policy, as stored by
 * PrivacyUtil, and offers an age-rating notice. On first run, the privacy dialog's agree callback
 * saves the consent and starts the ad, analytics and login calls. Refusing ends the process. On
 * later runs, the same calls start after a five-second delay, unless the age-rating button was
 * pressed first; in that case closing the notice, with OK or back, starts them. The static
 * startPending flag keeps these paths from both running.
 */
package com.unity3d.jxgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.game.main.R;
import com.game.service.ProjectManager;
import com.mi.ad.MiAd;
import com.mi.privacy.MyPrivacyDialog;
import com.mi.utils.MyLog;
import com.mi.utils.PrivacyUtil;

public class MainActivity extends Activity {

    private static final String TAG = "---第一个界面";
    /**
     * All three start paths share this flag. Once it is false, neither the delayed task nor the
     * age-rating button starts anything again. Because it is static, it keeps its value if the
     * activity is recreated in the same process.
     */
    public static boolean startPending = true;
    /**
     * Time of the last accepted age-rating click. Because it starts at 0, the first click always
     * passes the five-second check.
     */
    private static long lastClickTime = 0;
    private Activity mActivity;
    private MyPrivacyDialog myPrivacyDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyLog.LogE(TAG, "onCreate");
        mActivity = this;
        myPrivacyDialog = new MyPrivacyDialog(this, this);
        //判断隐私是否已经同意
        if (!PrivacyUtil.isPrivacyPolicyAgreed(mActivity)) {
            MyLog.LogE(TAG, "没有同意隐私政策");
            myPrivacyDialog.setCallback(new MyPrivacyDialog.OnPrivacyDialogClickListener() {
                @Override
                public void onAgreeClick() {
                    MyLog.LogE(TAG, "同意隐私政策");
                    // Cleared first so that the age-rating button can no longer open its notice
                    // and repeat the start-up after consent.
                    startPending = false;
                    ProjectManager.getInstance().requestUmApplicationInit(mActivity.getApplication());
                    PrivacyUtil.setPrivacyPolicyAgreed(true, mActivity);
                    MiAd.getInstance().init(mActivity, "YOUR_MI_APP_ID", "丛林历险记");
                    ProjectManager.getInstance().requestConsentPrivacy(mActivity);
                    ProjectManager.getInstance().requestMyMiLogin(mActivity);
                }

                @Override
                public void onRefuseClick() {
                    MyLog.LogE(TAG, "拒绝隐私政策");
                    mActivity.finish();
                    myPrivacyDialog.dismiss();
                    // Ends the whole process after the activity finishes, so no SDK is started
                    // when consent is refused.
                    System.exit(0);
                }
            });
            myPrivacyDialog.setCanceledOnTouchOutside(false);
            // Back cannot close it either, or the age-rating notice could start everything before
            // consent.
            myPrivacyDialog.setCancelable(false);
            myPrivacyDialog.show();
        } else {
            MyLog.LogE(TAG, "已经同意了隐私政策");
            // The five-second delay leaves time to open the age-rating notice. If the user does,
            // startPending is false here and the start-up waits for the notice to close instead.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (startPending) {
                        // Cleared first, as on consent, so that the notice can no longer repeat it.
                        startPending = false;
                        MiAd.getInstance().init(mActivity, "YOUR_MI_APP_ID", "丛林历险记");
                        ProjectManager.getInstance().requestUmApplicationInit(mActivity.getApplication());
                        ProjectManager.getInstance().requestMyMiLogin(mActivity);
                    }
                }
            }, 5000);
        }
        //适龄提示
        findViewById(R.id.sl_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当使用此方式获取系统当前时间的时候，当修改系统时间后就会不准确了
                long currentTime = System.currentTimeMillis();
                // Debounce example: with lastClickTime at 10000, a click at 13000 is ignored and a
                // click at 15001 is accepted.
                if (currentTime - lastClickTime > 5000) {
                    lastClickTime = currentTime;
                    if (startPending) {
                        startPending = false;
                        new AlertDialog.Builder(mActivity).setTitle("适龄提示").setMessage("1）本游戏是一款动作冒险类游戏，适用于年满12周岁及以上的用户，建议未成年人在家长监护下使用游戏产品。\n" +
                                "2）本游戏基于动作冒险的故事背景，剧情简单且积极向上，没有基于真实历史和现实事件的改编内容。游戏玩法基于肢体操作，鼓励玩家通过训练达成目标。游戏中没有基于文字和语音的陌生人社交系统。\n" +
                                "3）本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理：  游戏中无收费内容。未实名账号不得进行游戏体验，未成年人仅可在周五、周六、周日和法定节假日每日 20 时至 21 时进行游戏。\n" +
                                "4）本游戏以休闲为主题，有助于锻炼玩家的大脑反应速度和手眼协调能力，能够带给玩家积极愉悦的情绪体验，增强玩家的自信心。").setPositiveButton("确定", listener)
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Back closes the notice as OK does, so the start-up that
                                        // it holds back still runs.
                                        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                    }
                                }).show();
                    }
                }
            }
        });
    }

    /**
     * Makes the same three start-up calls as the delayed task, in the same order. It is reached
     * only from the notice, by OK or back, and the notice shows at most once per process.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            MiAd.getInstance().init(mActivity, "YOUR_MI_APP_ID", "丛林历险记");
            ProjectManager.getInstance().requestUmApplicationInit(mActivity.getApplication());
            ProjectManager.getInstance().requestMyMiLogin(mActivity);
        }
    };

}
