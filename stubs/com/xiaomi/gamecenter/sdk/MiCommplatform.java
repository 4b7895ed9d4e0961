/*
 * Stand-in for the game-center sign-in service (the real service is not served here). miLogin
 * answers on the main thread with code 0 and an account with a new session id; miAppExit answers
 * 10001. The answer codes are package-private, so that only tests change them.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    static int loginCode = 0;
    static int exitCode = 10001;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Activity activity) {
        // The stand-in signs in with or without the consent; the real service records it.
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        final int code = loginCode;
        final MiAccountInfo account = code == 0 ? new MiAccountInfo(UUID.randomUUID().toString()) : null;
        main.post(() -> listener.finishLoginProcess(code, account));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        final int code = exitCode;
        main.post(() -> listener.onExit(code));
    }
}
