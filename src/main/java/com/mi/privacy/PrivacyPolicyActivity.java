/*
 * Displays the bundled privacy policy page in a WebView that is built in code and added to a
 * container view. A close button detaches and destroys the WebView and finishes the activity. The
 * current language is read and logged, and both language branches load the same asset page.
 */
package com.mi.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.game.main.R;
import com.mi.utils.ActivityUtil;

public class PrivacyPolicyActivity extends Activity {
    private static final String TAG = PrivacyPolicyActivity.class.getSimpleName();
    private final String LANGUAGE_CN = "zh-CN";
    private ImageView btn_close;

    private WebView web_view;
    private WebView web_view_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jx_privacy_policy);

        initView();
    }


    private void initView(){
        btn_close = findViewById(R.id.iv_close);
        web_view_container = findViewById(R.id.web_view_container);
        // The WebView is built with the application context, not this activity, and is sized to
        // fill the container.
        web_view = new WebView(getApplicationContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        web_view.setLayoutParams(layoutParams);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        web_view.setWebViewClient(new WebViewClient());
        web_view_container.addView(web_view);


        //获取当前语言
        String currentLanguage = ActivityUtil.getLanguage(PrivacyPolicyActivity.this);

        Log.i(TAG, "当前语言：" + currentLanguage);


        //多语言判断
        if (LANGUAGE_CN.equals(currentLanguage)){
            //简体中文
            //加载本地网页
            web_view.loadUrl("file:///android_asset/yszc.html");
        }else{
            //其他语言
            //加载本地网页
            web_view.loadUrl("file:///android_asset/yszc.html");
        }

        btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The WebView is removed from its container before destroy is called on it.
                    web_view_container.removeAllViews();
                    web_view.destroy();

                    PrivacyPolicyActivity.this.finish();
                }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This teardown also runs when the activity ends by any route other than the close button.
        web_view_container.removeAllViews();
        web_view.destroy();
    }
}
