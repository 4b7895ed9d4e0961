/*
 * Checks UnityPlayerActivity together with the player, the ad units and the message codes they
 * exchange through GlobalHandler and u3dToJava_msg. game() builds the activity, swaps its banner
 * timer for one that only records calls, initialises the ad SDK and runs the lifecycle, so each
 * test starts with a banner shown. Request codes are then read from codes, and ad state is read
 * from the ad singletons' private views through get. Timed behaviour is checked by idling just
 * short of each edge and then just past it: the banner timer at 33 s, the one-minute interstitial
 * spacing, the two-second template and the ad wall.
 */
package com.unity3d.jxgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.game.main.AppTestBase;
import com.game.main.R;
import com.game.service.JXH;
import com.game.service.MyService;
import com.mi.ad.MiAd;
import com.mi.ad.MiBannerAd;
import com.mi.ad.MiTemplateAd;
import com.mi.utils.GlobalHandler;
import com.mi.utils.MyTimer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GameScreenTest extends AppTestBase {

    /**
     * A popup code must send exactly one of these seven request codes.
     */
    private static final List<Integer> POPUP_REQUESTS = Arrays.asList(1081, 1111, 1121, 1141, 1161, 1181, 1021);

    /**
     * game() sets this, so lifecycle tests can drive the same activity further.
     */
    private ActivityController<UnityPlayerActivity> controller;
    /** What the banner timer was asked to do; the game's own timer would run in real time. */
    private final List<String> timerCalls = new ArrayList<>();

    private UnityPlayerActivity game() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class);
        UnityPlayerActivity activity = controller.get();
        // The timer is swapped before setup, so calls made during start-up reach the recording
        // timer, which logs each call as "min-max what" and schedules nothing.
        activity.banner = new MyTimer() {
            @Override
            public void schedule(long min, long max, int what) {
                timerCalls.add(min + "-" + max + " " + what);
            }
        };
        // This runs before setup because a load fills only if the SDK is initialised when the load
        // is made.
        initAdSdk(activity);
        controller.setup();
        idle();
        record(activity);
        return activity;
    }

    private static ViewGroup bannerContainer() throws Exception {
        // MiBannerAd's private container, read through get; its child count shows whether a banner
        // is up.
        return get(MiBannerAd.getInstance(), "mContainer");
    }

    @Test
    public void gameScreenShowsThePlayerAndStartsEveryAdUnit() throws Exception {
        UnityPlayerActivity activity = game();
        ViewGroup root = activity.findViewById(android.R.id.content);

        assertTrue(root.getChildAt(0) instanceof UnityPlayer);
        assertEquals("the player and eight ad overlays", 9, root.getChildCount());
        assertEquals("the banner is requested and shown", 1, bannerContainer().getChildCount());
        assertTrue(UMConfigure.isInitialized());
        assertEquals(1, JXH.getInstance().getLevel());

        // Posted to GlobalHandler, 1046 shows the no-ad toast once the looper runs.
        GlobalHandler.getInstance().sendEmptyMessage(1046);
        idle();
        assertEquals("暂无广告稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerTimerStartsAfter33SecondsByTheControlLevel() throws Exception {
        // The array index is the control level. Level 0 schedules nothing, level 1 records
        // "30000-35000 30" and level 2 records "15000-20000 30", each only once 33000 ms have
        // passed and not at 32900. A null entry means no schedule call at all.
        String[] expected = {null, "30000-35000 30", "15000-20000 30"};
        for (int level = 0; level < expected.length; level++) {
            game();
            set(JXH.getInstance(), "level", level);
            idleFor(32_900);
            assertTrue(timerCalls.isEmpty());
            idleFor(100);
            assertEquals(expected[level] == null ? Collections.emptyList() : Arrays.asList(expected[level]), timerCalls);
            timerCalls.clear();
        }
    }

    @Test
    public void lifecycleFocusConfigurationAndInputReachThePlayer() {
        UnityPlayerActivity activity = game();
        List<String> events = activity.mUnityPlayer.getEvents();
        // MobclickAgent counts a session only on a pause that follows a resume, so the pause after
        // setup's resume adds one.
        int sessions = MobclickAgent.getSessionCount();
        events.clear();

        controller.pause();
        assertEquals(Arrays.asList("pause"), events);
        assertEquals("a resume/pause pair is one session", sessions + 1, MobclickAgent.getSessionCount());
        events.clear();
        controller.resume();
        activity.onWindowFocusChanged(true);
        activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        // Three key events are dispatched, but only two KeyEvent entries are expected, so one of
        // the three does not reach the player; the touch and the hover each arrive as a
        // MotionEvent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        assertEquals(Arrays.asList("resume", "focus true", "configuration", "MotionEvent", "MotionEvent",
                "KeyEvent", "KeyEvent"), events);
    }

    @Test
    public void rewardVideoPaysTheGame() throws Exception {
        UnityPlayerActivity activity = game();
        // Cleared so that the message checked afterwards can only come from this request.
        setStatic(UnityPlayer.class, "lastMessage", null);

        activity.u3dToJava_msg("2");
        idle();

        assertTrue(ShadowToast.showedToast("正在请求广告请稍等"));
        // UnitySendMessage joins object, method and message with slashes, so the game got
        // AdVideoCallBack with 200 on that object.
        assertEquals("Singleton of CallAndroidHelper/AdVideoCallBack/200", UnityPlayer.getLastMessage());
        assertEquals("奖励已发放，请注意查收！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardVideoWithoutFillSaysSo() throws Exception {
        UnityPlayerActivity activity = game();
        setStatic(UnityPlayer.class, "lastMessage", null);
        // After MiAd is initialised again with these arguments, the next reward request goes
        // unfilled.
        MiAd.getInstance().init(activity, "", "");

        activity.u3dToJava_msg("2");
        idle();

        assertEquals("暂无广告稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(UnityPlayer.getLastMessage());
    }

    @Test
    public void popupCodesRequestOneOfSevenAdsAndTheBanner() {
        UnityPlayerActivity activity = game();
        for (String code : new String[]{"100", "107", "120"}) {
            // Cleared for each code so the count covers that code alone; after 200 ms both 1001
            // and exactly one popup request must have been sent.
            codes.clear();
            activity.u3dToJava_msg(code);
            idleFor(200);
            assertTrue(codes.contains(1001));
            assertEquals(1, codes.stream().filter(POPUP_REQUESTS::contains).count());
        }
    }

    @Test
    public void lightControlPopsOnlyTheInterstitialOncePerMinute() throws Exception {
        UnityPlayerActivity activity = game();
        set(JXH.getInstance(), "level", 0);

        // At level 0, 1021 is spaced a minute apart: "120" at 0 s sends it, "100" at 59 s does not
        // though 1001 still goes out, and "107" at 60 s sends it again.
        activity.u3dToJava_msg("120");
        idle();
        assertTrue(codes.contains(1021));
        codes.clear();
        idleFor(59_000);
        activity.u3dToJava_msg("100");
        idle();
        assertFalse(codes.contains(1021));
        assertTrue("the banner still follows", codes.contains(1001));
        idleFor(1_000);
        activity.u3dToJava_msg("107");
        idle();
        assertTrue(codes.contains(1021));
    }

    @Test
    public void code200RunsTheTemplate() throws Exception {
        UnityPlayerActivity activity = game();

        activity.u3dToJava_msg("200");
        idle();

        assertTrue(codes.contains(1067));
        assertEquals(View.VISIBLE, ((View) get(MiTemplateAd.getInstance(), "mView")).getVisibility());
    }

    @Test
    public void backKeyAndGameExitEndTheProcessOn10001Only() throws Exception {
        UnityPlayerActivity activity = game();
        int pid = Process.myPid();

        // The back key is consumed. Both it and u3dToJava_exit kill this process while exitCode
        // keeps its starting value; with exitCode set to 10002 the process lives.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertTrue(ShadowProcess.wasKilled(pid));

        ShadowProcess.clearKilledProcesses();
        activity.u3dToJava_exit();
        idle();
        assertTrue(ShadowProcess.wasKilled(pid));

        ShadowProcess.clearKilledProcesses();
        setStatic(MiCommplatform.class, "exitCode", 10002);
        activity.u3dToJava_exit();
        idle();
        assertFalse(ShadowProcess.wasKilled(pid));
    }

    @Test
    public void adShownDropsTheBannerAndBringsTheTemplateTwoSecondsLater() throws Exception {
        game();

        // 1084 empties the banner container at once. 1061 goes out between 1900 and 2000 ms later,
        // and 1027 puts a banner back.
        GlobalHandler.getInstance().sendEmptyMessage(1084);
        idle();
        assertEquals(0, bannerContainer().getChildCount());
        idleFor(1_900);
        assertFalse(codes.contains(1061));
        idleFor(100);
        assertTrue(codes.contains(1061));

        GlobalHandler.getInstance().sendEmptyMessage(1027);
        idle();
        assertEquals("an interstitial closed brings the banner back", 1, bannerContainer().getChildCount());
    }

    @Test
    public void renderingAdShowsItsImage() throws Exception {
        game();
        MyService.getInstance().requestAdWhat(50);
        idle();
        // The first rendering ad's overlay is the one that must become visible after
        // requestAdWhat(50).
        View overlay = get(RENDERING_ADS[0], "mView");
        ImageView image = overlay.findViewById(R.id.view_large_image);
        // Glide decodes on its own threads, then posts the image to the main looper.
        idleUntil(5_000, () -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(image.getDrawable() instanceof GlideBitmapDrawable);
    }

    @Test
    public void renderingAdClickedHidesThatAd() throws Exception {
        game();
        int[] clicked = {1085, 1115, 1125, 1145, 1165, 1185};
        for (int i = 0; i < clicked.length; i++) {
            View overlay = get(RENDERING_ADS[i], "mView");
            // The overlay is made visible first, so a GONE state can only come from the click
            // message; each of the six codes hides the overlay at its own index.
            overlay.setVisibility(View.VISIBLE);
            GlobalHandler.getInstance().sendEmptyMessage(clicked[i]);
            idle();
            assertEquals(View.GONE, overlay.getVisibility());
        }
    }

    @Test
    public void adEventToasts() {
        game();
        String[][] toasts = {{"1041", "正在请求广告请稍等"}, {"1042", "暂无广告稍后再试"},
                {"1046", "暂无广告稍后再试"}, {"1049", "奖励已发放，请注意查收！"}};
        for (String[] toast : toasts) {
            // Reset before each message, so the latest toast is the one that message produced.
            ShadowToast.reset();
            GlobalHandler.getInstance().sendEmptyMessage(Integer.parseInt(toast[0]));
            idle();
            assertEquals(toast[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void adWallWaitsThirtySecondsThenStaggersTheSixRenderingAds() {
        UnityPlayerActivity activity = game();
        // Unfilled, so that no ad shown calls notifyAdShown() again while the wall is watched.
        MiAd.getInstance().init(activity, "", "");
        idle();

        // The first notifyAdShown starts a wait. At 6 s no code above 1080 ending in 1 (1081, 1111
        // and the rest) has been sent, while 1001 and 1021 fall outside that filter. After the
        // second notify, at 30.1 s, 1081 and 1111 are out by 1.2 s but 1121 is not. 1121 is out by
        // 2.2 s but 1141 is not, and 1141, 1161 and 1181 are all out by 5.2 s.
        JXH.getInstance().notifyAdShown();
        idleFor(6_000);
        assertTrue(codes.stream().noneMatch(code -> code > 1080 && code % 10 == 1));

        idleFor(24_100);
        JXH.getInstance().notifyAdShown();
        idleFor(1_200);
        assertTrue(codes.containsAll(Arrays.asList(1081, 1111)));
        assertFalse(codes.contains(1121));
        idleFor(1_000);
        assertTrue(codes.contains(1121));
        assertFalse(codes.contains(1141));
        idleFor(3_000);
        assertTrue(codes.containsAll(Arrays.asList(1141, 1161, 1181)));
    }

    @Test
    public void shutdownQuitsThePlayerAndDestroysTheAds() throws Exception {
        UnityPlayerActivity activity = game();

        // Destroying after pause and stop passes quit to the player and leaves the banner
        // container empty.
        controller.pause().stop().destroy();

        assertTrue(activity.mUnityPlayer.getEvents().contains("quit"));
        assertEquals(0, bannerContainer().getChildCount());
    }
}
