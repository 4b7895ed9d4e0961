/*
 * Stand-in for the game-center sign-in service's exit callback (the real service is not served
 * here).
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
