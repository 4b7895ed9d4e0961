/*
 * Small static helpers for the ad overlays and screens: inflating a layout with no parent, the
 * activity's content view that the overlays are added to, a random delay in a range, and the
 * current language as language-COUNTRY (for example zh-CN).
 */
package com.mi.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

public class ActivityUtil {

    public static View getLayoutView(Activity activity, int layoutId) {
        return LayoutInflater.from(activity).inflate(layoutId, null);
    }

    public static ViewGroup getRootView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * A value from min to max, both included.
     */
    public static long getRandomLong(long min, long max) {
        return ThreadLocalRandom.current().nextLong(min, max + 1);
    }

    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
