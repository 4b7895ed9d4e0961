/*
 * Checks MyService by the Tips codes the ad units post to GlobalHandler: which unit each code
 * runs, how delays and replaced waiting codes play out on Robolectric's main looper, the random
 * popup and its interval, and a MyTimer chain. Before each test a plain Activity hosts the started
 * ad SDK and requestInit sets up the units. record(null) then clears what startup posted, so each
 * test sees only its own codes.
 */
package com.game.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.game.main.AppTestBase;
import com.mi.ad.MiAd;
import com.mi.ad.MiBannerAd;
import com.mi.utils.MyTimer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

public class ServiceTest extends AppTestBase {

    private final MyService service = MyService.getInstance();
    private Activity host;

    @Before
    public void host() {
        host = start(Activity.class);
        initAdSdk(host);
        service.requestInit(host);
        idle();
        record(null);
    }

    @Test
    public void adSdkInitSucceedsForAnAppIdAndFailsWithout() {
        service.requestAdWhat(5);
        idle();
        assertEquals(Arrays.asList(1001, 1003, 1004), codes);

        // Restarting the SDK with an empty app id turns the next banner request into 1001 then
        // 1002, instead of 1001, 1003, 1004.
        MiAd.getInstance().init(host, "", "app");
        idle();
        codes.clear();
        service.requestAdWhat(5);
        idle();
        assertEquals(Arrays.asList(1001, 1002), codes);
    }

    @Test
    public void eachCodeRunsItsAdAction() throws Exception {
        // Each row pairs a code with the first Tips code its unit posts. Only the first is
        // checked, because a unit posts more codes after it.
        int[][] table = {{1, 1041}, {4, 1061}, {20, 1061}, {5, 1001}, {30, 1001}, {10, 1021},
                {50, 1081}, {60, 1111}, {70, 1121}, {80, 1141}, {90, 1161}, {100, 1181}};
        for (int[] row : table) {
            codes.clear();
            service.requestAdWhat(row[0]);
            idle();
            assertEquals("code " + row[0], row[1], (int) codes.get(0));
        }

        Object[] rendering = RENDERING_ADS;
        // The first loop left every rendering overlay showing. Hide code 51 + 10 × i must now make
        // unit i's overlay GONE.
        for (int i = 0; i < rendering.length; i++) {
            View overlay = get(rendering[i], "mView");
            assertEquals(View.VISIBLE, overlay.getVisibility());
            service.requestAdWhat(51 + 10 * i);
            idle();
            assertEquals("code " + (51 + 10 * i), View.GONE, overlay.getVisibility());
        }

        service.requestAdWhat(3);
        idle();
        assertEquals(0, ((ViewGroup) get(MiBannerAd.getInstance(), "mContainer")).getChildCount());

        service.requestAdWhat(0);
        idle();
        // Code 0 runs the game's exit, which Robolectric records as the process killing itself.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void delayedCodesRunAfterTheirDelayAndAWaitingCodeIsReplaced() {
        service.requestAdDelayedWhat(10, 500L);
        service.requestAdDelayedWhat(1000L, 4, 10);
        MyService.requestAdInterval(50L, 1500);
        // Trace: 10 was set for 500 ms and then replaced by 10 at 1000 ms, posted together with 4,
        // and 50 waits 1500 ms. At 900 ms nothing has run. At 1000 ms, 4 and then 10 run. At 1500
        // ms, 50 runs and 10 has still run only once.
        idleFor(900);
        assertTrue("10 waits for its newer delay", codes.isEmpty());
        idleFor(100);
        assertEquals(Arrays.asList(1061, 1021), codes.subList(0, 2));
        idleFor(500);
        assertEquals(1, Collections.frequency(codes, 1021));
        assertTrue(codes.contains(1081));

        codes.clear();
        // Three requests for one code made before the looper runs collapse into one.
        for (int i = 0; i < 3; i++) {
            service.requestAdWhat(10);
        }
        idle();
        assertEquals(1, Collections.frequency(codes, 1021));
    }

    @Test
    public void popupPicksOneOfTheSevenCodesOutsideItsInterval() {
        List<Integer> requests = Arrays.asList(1081, 1111, 1121, 1141, 1161, 1181, 1021);
        Set<Integer> seen = new HashSet<>();
        // Forty rounds 150 ms apart each clear the 100 ms interval, so each posts exactly one of
        // the seven request codes. The filter ignores the other codes a unit posts.
        for (int i = 0; i < 40; i++) {
            codes.clear();
            service.requestPopupAd7(50, 60, 70, 80, 90, 100, 10, 100);
            idleFor(150);
            assertEquals(1, codes.stream().filter(requests::contains).count());
            codes.stream().filter(requests::contains).forEach(seen::add);
        }
        assertTrue("the pick is random", seen.size() > 1);

        idleFor(60_000);
        codes.clear();
        // After 60 s of idling, the first call is outside the 60000 ms interval and runs. The
        // second call, at the same moment, is refused.
        service.requestPopupAd7(10, 10, 10, 10, 10, 10, 10, 60000);
        service.requestPopupAd7(10, 10, 10, 10, 10, 10, 10, 60000);
        idle();
        assertEquals(1, Collections.frequency(codes, 1021));
    }

    /** Lets the timer's thread run until the code has reached GlobalHandler count times, 2 s at most. */
    private void waitFor(int code, int count) throws InterruptedException {
        idleUntil(2_000, () -> Collections.frequency(codes, code) >= count);
    }

    @Test
    public void timerRepeatsItsCodeAndResetStartsANewChain() throws Exception {
        MyTimer timer = new MyTimer();
        try {
            // Code 30 is the banner, so 1001 counts the timer's firings. Codes are cleared after
            // the first 1021, so the count of 2 covers only the new chain.
            service.requestTimer(timer, 20, 40, 30);
            waitFor(1001, 3);
            assertTrue(Collections.frequency(codes, 1001) >= 3);

            timer.reset(20, 40, 10);
            waitFor(1021, 1);
            codes.clear();
            waitFor(1021, 2);
            assertEquals(2, Collections.frequency(codes, 1021));
            assertFalse("the old chain has stopped", codes.contains(1001));
        } finally {
            set(timer, "shouldTerminate", false);
            ((Timer) get(timer, "timer")).cancel();
        }
    }
}
