/*
 * Part of the stand-in for the ad service (the real ad SDK is not served here): what the loaders
 * and ads share. Callbacks arrive on the main thread, and an ad that shows in a container shows a
 * plain coloured view with a word. A load fills only while the SDK is initialised.
 */
package com.xiaomi.ad.mediation;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.function.Consumer;

public class AdStandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Answers a load on the main thread: filled while the SDK is initialised, else a load error.
     */
    public static void load(Runnable fill, Consumer<MMAdError> error) {
        final boolean initialized = MiMoNewSdk.isInitialized();
        post(() -> {
            if (initialized) {
                fill.run();
            } else {
                error.accept(MMAdError.notInitialized());
            }
        });
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static TextView placeholder(ViewGroup container, String word, int colour) {
        TextView view = new TextView(container.getContext());
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
