/*
 * Stores whether the user accepted the privacy policy as a boolean in the private MyPrefs
 * SharedPreferences file; until a value is written, the read returns false.
 */
package com.mi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PrivacyUtil {
    private static final String SHARED_PREFERENCE_NAME = "MyPrefs";
    private static final String KEY_PRIVACY_POLICY_AGREED = "privacyPolicyAgreed";

    public static boolean isPrivacyPolicyAgreed(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_PRIVACY_POLICY_AGREED, false);
    }

    public static void setPrivacyPolicyAgreed(boolean agreed, Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_PRIVACY_POLICY_AGREED, agreed);
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // read right after already sees it.
        editor.apply();
    }
}
