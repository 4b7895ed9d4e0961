/*
 * Checks the splash activities that sit between the ad load and the game. Each splash fills its
 * splash container with one ad view, then starts UnityPlayerActivity and finishes once the ad
 * ends. initAdSdk runs on the unstarted activity, before its lifecycle, because a load fills only
 * if the SDK is initialised at the moment of the load. The portrait splash reads its timeout from
 * the intent and moves on only while resumed, and a failed load moves on at once.
 */
package com.mi.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.game.main.AppTestBase;
import com.game.main.R;
import com.unity3d.jxgame.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppTestBase {

    /**
     * Passes only if the intent for UnityPlayerActivity was recorded and the splash is finishing;
     * the intent is recorded, not launched.
     */
    private static void assertWentToTheGame(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void landscapeSplashFillsThenGoesToTheGameWhenTheAdEnds() {
        ActivityController<MiSplashLandscapeAd> controller = Robolectric.buildActivity(MiSplashLandscapeAd.class);
        initAdSdk(controller.get());
        MiSplashLandscapeAd splash = controller.setup().get();
        idle();

        // The fill is posted to the main looper, so the ad view is there only after idle().
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        // With no timeout extra, the landscape ad ends at 1000 ms: the splash is still open at 900
        // and moves to the game 100 ms later.
        idleFor(900);
        assertFalse(splash.isFinishing());
        idleFor(100);
        assertWentToTheGame(splash);
    }

    @Test
    public void portraitSplashTakesItsTimeoutFromTheIntentAndWaitsForResume() {
        Intent intent = new Intent().putExtra("timeout", 3000);
        ActivityController<MiSplashPortraitAd> controller = Robolectric.buildActivity(MiSplashPortraitAd.class, intent);
        initAdSdk(controller.get());
        // The activity is only created, never resumed, so the 3000 ms timeout runs out while the
        // screen is in the background.
        MiSplashPortraitAd splash = controller.create().get();
        idle();
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());

        idleFor(3000);
        assertFalse("the ad ended before the screen resumed", splash.isFinishing());
        // Resuming alone lets the ended ad move on, with no more idling.
        controller.start().resume();
        assertWentToTheGame(splash);
    }

    @Test
    public void portraitSplashWaitsWhileTheAdsPageIsInFront() {
        Intent intent = new Intent().putExtra("timeout", 3000);
        ActivityController<MiSplashPortraitAd> controller = Robolectric.buildActivity(MiSplashPortraitAd.class, intent);
        initAdSdk(controller.get());
        MiSplashPortraitAd splash = controller.setup().get();
        idle();

        // A pause and resume stands for leaving to the ad's page and coming back before the ad
        // ended.
        controller.pause().resume();
        assertFalse("back from the ad's page before it ended", splash.isFinishing());
        controller.pause();
        idleFor(3000);
        assertFalse("the ad ended behind its page", splash.isFinishing());
        controller.resume();
        assertWentToTheGame(splash);
    }

    @Test
    public void loadErrorGoesOnAtOnce() {
        ActivityController<MiSplashLandscapeAd> controller = Robolectric.buildActivity(MiSplashLandscapeAd.class);
        // initAdSdk is not called here, so the load answers with the not-initialised error instead
        // of filling.
        MiSplashLandscapeAd splash = controller.create().get();
        idle();

        assertNull(((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0));
        assertWentToTheGame(splash);
    }
}
