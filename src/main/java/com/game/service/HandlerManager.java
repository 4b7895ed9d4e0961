/*
 * Entry point for single ad codes from outside the UI thread, such as MyTimer's Timer thread and
 * the game's code 200. Each code is handed to MyService, which runs it on the main thread.
 */
package com.game.service;

public class HandlerManager {
    private static final HandlerManager INSTANCE = new HandlerManager();

    public static HandlerManager getInstance() {
        return INSTANCE;
    }

    public void requestOneHandler(int what) {
        MyService.getInstance().requestAdWhat(what);
    }
}
