/*
 * Stand-in for the Unity engine's player view (the engine is not rebuilt here): a plain dark
 * screen with a word. It records what the activity passes on (pause, resume, quit, focus,
 * configuration and input events), and UnitySendMessage records the last message the game was
 * sent.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.InputEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    private static String lastMessage;
    private final List<String> events = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(0xFF263238);
        TextView word = new TextView(context);
        word.setText("Unity");
        word.setTextColor(Color.WHITE);
        addView(word, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        lastMessage = gameObject + "/" + method + "/" + message;
    }

    public static String getLastMessage() {
        return lastMessage;
    }

    public List<String> getEvents() {
        return events;
    }

    public void pause() {
        events.add("pause");
    }

    public void resume() {
        events.add("resume");
    }

    public void quit() {
        events.add("quit");
    }

    public void windowFocusChanged(boolean hasFocus) {
        events.add("focus " + hasFocus);
    }

    public void configurationChanged(Configuration configuration) {
        events.add("configuration");
    }

    public boolean injectEvent(InputEvent event) {
        events.add(event.getClass().getSimpleName());
        return true;
    }
}
