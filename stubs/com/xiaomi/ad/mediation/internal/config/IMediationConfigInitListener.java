/*
 * Stand-in for the ad service's init callback (the real ad SDK is not served here).
 */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
