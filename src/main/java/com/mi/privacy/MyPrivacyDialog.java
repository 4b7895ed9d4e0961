/*
 * Shows a modal privacy prompt with two buttons and a clickable policy link, and passes the user's
 * choice to a listener supplied by the caller. onCreate inflates the layout and points both
 * buttons at this dialog's onClick. It also turns the bracketed policy title in the string
 * resource into a span that starts PrivacyPolicyActivity from the stored Activity. setCallback has
 * to be called before a button is pressed; until then a press only disables that button for a
 * short time.
 */
package com.mi.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.game.main.R;
import com.mi.utils.MyLog;

public class MyPrivacyDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = "---弹窗";
    private Button buttonNo;
    private Button buttonYes;
    private Activity mActivity;

    TextView privacyText;
    String privacyContent;

    private Context mContext;

    /**
     * The Context supplies the theme and strings, while the Activity is kept apart because the
     * link starts PrivacyPolicyActivity from it.
     */
    public MyPrivacyDialog(@NonNull Context context, Activity activity) {
        super(context, R.style.dialog);
        mContext = context;
        mActivity =activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature has to run before setContentView, which would otherwise throw; it removes
        // the title bar from the themed dialog.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_privacy_my_view);

        buttonNo = findViewById(R.id.base_cancelBtn);
        buttonYes = findViewById(R.id.base_okBtn);
        buttonNo.setOnClickListener(this);
        buttonYes.setOnClickListener(this);

        privacyText = findViewById(R.id.privacy_text);

        privacyContent = mContext.getString(R.string.privacy_content_text);
        SpannableString spannableString = new SpannableString(privacyContent);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MyLog.LogE(TAG,"跳转链接");

                Intent intent = new Intent(mActivity, PrivacyPolicyActivity.class);
                mActivity.startActivity(intent);
            }
        };

        String highLightText = "《隐私政策》";
        // The span covers the first occurrence of the title: for example, a start of 10 and a
        // length of 6 give an exclusive end of 16.
        int startIndex = privacyContent.indexOf(highLightText);
        int endIndex = startIndex + highLightText.length();

        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setText(spannableString);
        privacyText.setClickable(true);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it the span
        // is styled but cannot be tapped.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        //如果你要去掉点击时的背景，可以调用
        privacyText.setLinkTextColor(ContextCompat.getColor(mContext, R.color.hwid_auth_button_color_blue));
        privacyText.setHighlightColor(Color.TRANSPARENT);
    }

    OnPrivacyDialogClickListener onPrivacyDialogClickListener;
    public void setCallback(OnPrivacyDialogClickListener onPrivacyDialogClickListener) {
        this.onPrivacyDialogClickListener = onPrivacyDialogClickListener;
    }

    @Override
    public void onClick(View v) {
        // The pressed button is disabled at once and re-enabled 3000 ms later, so repeated taps
        // inside that window cannot call the listener twice.
        v.setEnabled(false);

        switch (v.getId()) {
            case R.id.base_okBtn:
                MyLog.LogE(TAG,"同意按钮");
                if (onPrivacyDialogClickListener != null){
                    onPrivacyDialogClickListener.onAgreeClick();
                    // Only agreeing dismisses the dialog; refusing leaves it open and lets the
                    // listener decide what happens next.
                    this.dismiss();
                }
                break;
            case R.id.base_cancelBtn:
                MyLog.LogE(TAG,"拒绝按钮");
                if (onPrivacyDialogClickListener != null){
                    onPrivacyDialogClickListener.onRefuseClick();
                }
                break;
            default:
                break;
        }

        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 3000);

    }

    /**
     * Receives the button choice; onAgreeClick runs before the dialog is dismissed.
     */
    public interface OnPrivacyDialogClickListener{
        void onAgreeClick();
        void onRefuseClick();
    }
}
