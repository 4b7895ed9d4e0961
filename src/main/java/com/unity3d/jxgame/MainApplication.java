/*
 * Application subclass that adds nothing to the default start-up.
 */
package com.unity3d.jxgame;

import android.app.Application;

public class MainApplication  extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
