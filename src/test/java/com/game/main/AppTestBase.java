/*
 * What the tests share: a fresh start for the app's static state, a trap for System.exit so that
 * the paths that end the process run without ending the test run, the main looper, and the Tips
 * codes that reach GlobalHandler.
 */
package com.game.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.game.service.MyService;
import com.mi.ad.MiAd;
import com.mi.ad.MiRenderingAd;
import com.mi.ad2.MiRenderingAd2;
import com.mi.ad2.MiRenderingAd3;
import com.mi.ad2.MiRenderingAd4;
import com.mi.ad2.MiRenderingAd5;
import com.mi.ad2.MiRenderingAd6;
import com.mi.utils.GlobalHandler;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.jxgame.MainActivity;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Thrown in place of System.exit. */
    public static class ExitTrapped extends SecurityException {
    }

    /** The six self-rendered ad units, in the order of their codes. */
    protected static final Object[] RENDERING_ADS = {MiRenderingAd.getInstance(), MiRenderingAd2.getInstance(),
            MiRenderingAd3.getInstance(), MiRenderingAd4.getInstance(), MiRenderingAd5.getInstance(),
            MiRenderingAd6.getInstance()};

    /** Every Tips code that reached GlobalHandler since the last record call. */
    protected final List<Integer> codes = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void freshStart() throws Exception {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped();
            }
        });
        // Robolectric's clock starts near 0, where the app's clock reads the date: move it on.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        MainActivity.startPending = true;
        setStatic(MainActivity.class, "lastClickTime", 0L);
        setStatic(MiCommplatform.class, "loginCode", 0);
        setStatic(MiCommplatform.class, "exitCode", 10001);
        setStatic(MiMoNewSdk.class, "initialized", false);
        setStatic(UMConfigure.class, "appkey", null);
        setStatic(UMConfigure.class, "initialized", false);
        set(MyService.getInstance(), "lastPopupTime", 0L);
    }

    @After
    public void allowExit() {
        System.setSecurityManager(null);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T get(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(target);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets other threads run, idling the main looper, until done holds or maxMillis have passed. */
    protected static void idleUntil(long maxMillis, BooleanSupplier done) throws InterruptedException {
        for (long waited = 0; waited < maxMillis && !done.getAsBoolean(); waited += 10) {
            Thread.sleep(10);
            idle();
        }
    }

    /** The ad SDK as the app starts it after consent. */
    protected static void initAdSdk(Activity activity) {
        MiAd.getInstance().init(activity, "YOUR_MI_APP_ID", "app");
        idle();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** Records each code that reaches GlobalHandler, then hands it on to the given listener. */
    protected void record(GlobalHandler.HandleMsgListener next) {
        codes.clear();
        GlobalHandler.getInstance().setHandleMsgListener(msg -> {
            codes.add(msg.what);
            if (next != null) {
                next.handleMsg(msg);
            }
        });
    }
}
