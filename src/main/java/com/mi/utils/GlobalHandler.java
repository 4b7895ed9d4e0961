/*
 * The one Handler on the main looper that every ad class posts its Tips codes to with
 * sendEmptyMessage. Each message it handles is passed to the listener set with
 * setHandleMsgListener; until one is set, messages are dropped.
 */
package com.mi.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class GlobalHandler extends Handler {
    private static final GlobalHandler INSTANCE = new GlobalHandler();
    private HandleMsgListener listener;

    private GlobalHandler() {
        super(Looper.getMainLooper());
    }

    public static GlobalHandler getInstance() {
        return INSTANCE;
    }

    public void setHandleMsgListener(HandleMsgListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (listener != null) {
            listener.handleMsg(msg);
        }
    }

    public interface HandleMsgListener {
        void handleMsg(Message msg);
    }
}
