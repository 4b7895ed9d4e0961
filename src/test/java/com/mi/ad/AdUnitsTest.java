/*
 * Drives each ad unit directly, without MyService, on a plain Activity with the ad SDK started,
 * and checks the Tips codes each step posts. Reflection reads the units' private fields: the
 * LiveData holding the loaded ad and the last error, and the overlay views. Failures are forced in
 * two ways. One swaps a unit's SDK loader for one that reports an empty list. The other is
 * unfilled, which restarts the SDK with empty ids so the next load fails.
 */
package com.mi.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.game.main.AppTestBase;
import com.game.main.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdUnitsTest extends AppTestBase {

    private Activity host;

    @Before
    public void host() {
        host = start(Activity.class);
        initAdSdk(host);
        record(null);
    }

    private static MMAdError error(Object unit) throws Exception {
        MutableLiveData<MMAdError> error = get(unit, "mAdError");
        // getValue gives the value last set, or null if none has been set.
        return error.getValue();
    }

    private static Object ad(Object unit) throws Exception {
        MutableLiveData<?> ad = get(unit, "mAd");
        return ad.getValue();
    }

    /** Makes the unit's SDK load the error that an unstarted SDK gives. */
    private void unfilled() {
        // Codes are cleared after the restart, so each check sees only the request that follows.
        // Any later normal load needs initAdSdk again, as the rendering loop does.
        MiAd.getInstance().init(host, "", "");
        idle();
        codes.clear();
    }

    @Test
    public void bannerFillsItsContainerAndReportsEachStep() throws Exception {
        MiBannerAd banner = MiBannerAd.getInstance();
        banner.initAd(host, "banner");
        ViewGroup container = get(banner, "mContainer");
        banner.requestAd();
        idle();
        // 1000 is posted between record and this check, so it comes from initAd or the first
        // request.
        assertEquals(Arrays.asList(1000, 1001, 1003, 1004), codes);
        assertEquals(1, container.getChildCount());

        banner.requestAd();
        idle();
        assertEquals("a new request replaces the banner", 1, container.getChildCount());
        container.getChildAt(0).performClick();
        idle();
        assertTrue(codes.contains(1005));

        banner.onDestroy();
        // onDestroy empties the container at once, with no idle needed.
        assertEquals(0, container.getChildCount());
        unfilled();
        banner.requestAd();
        idle();
        assertEquals(Arrays.asList(1001, 1002), codes);
    }

    @Test
    public void interstitialShowsOncePerLoadAndRecordsErrors() throws Exception {
        MiInterstitialAd interstitial = MiInterstitialAd.getInstance();
        interstitial.initAd(host, "interstitial");
        interstitial.requestAd();
        idle();
        assertEquals(Arrays.asList(1020, 1021, 1023, 1024, 1027), codes);
        // After loading and showing, the unit has cleared its ad, so that ad cannot be shown a
        // second time.
        assertNull("shown clears the ad", ad(interstitial));

        codes.clear();
        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener listener =
                get(interstitial, "mFullScreenInterstitialAdListener");
        // Calling the load listener directly with a null ad makes the unit record error -100 and
        // post only 1022, as a failed load does.
        listener.onFullScreenInterstitialAdLoaded(null);
        idle();
        assertEquals(-100, error(interstitial).errorCode);
        assertEquals("a null ad fails as a load error does", Collections.singletonList(1022), codes);

        unfilled();
        interstitial.requestAd();
        idle();
        assertEquals(Arrays.asList(1021, 1022), codes);
        // The unstarted SDK's error is stored with the SDK's own notInitialized message.
        assertEquals(MMAdError.notInitialized().errorMessage, error(interstitial).errorMessage);
    }

    @Test
    public void rewardVideoShowsRewardsAndRecordsErrors() throws Exception {
        MiRewardVideoAd reward = MiRewardVideoAd.getInstance();
        reward.initAd(host, "reward");
        reward.requestAd();
        idle();
        assertEquals(Arrays.asList(1040, 1041, 1043, 1044, 1047, 1049, 1048), codes);
        assertNull("shown clears the ad", ad(reward));

        codes.clear();
        MMAdRewardVideo.RewardVideoAdListener listener = get(reward, "mRewardVideoAdListener");
        listener.onRewardVideoAdLoaded(null);
        idle();
        assertEquals(-100, error(reward).errorCode);
        assertEquals(Collections.singletonList(1042), codes);

        unfilled();
        reward.requestAd();
        idle();
        assertEquals(Arrays.asList(1041, 1042), codes);
    }

    @Test
    public void templateOverlayIsVisibleWhileShownAndInvisibleOnDismiss() throws Exception {
        MiTemplateAd template = MiTemplateAd.getInstance();
        template.initAd(host, "template");
        View overlay = get(template, "mView");
        ImageView background = get(template, "mImageView");
        ViewGroup container = get(template, "mContainer");
        assertEquals(View.GONE, overlay.getVisibility());

        template.requestAd();
        idle();
        assertEquals(Arrays.asList(1060, 1061, 1063, 1064, 1067), codes);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The background image is clickable only while the overlay is shown.
        assertTrue(background.isClickable());

        container.getChildAt(0).performClick();
        idle();
        assertTrue(codes.contains(1069));
        // Dismissing sets INVISIBLE, whereas the rendering overlays go GONE.
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertFalse(background.isClickable());

        codes.clear();
        set(template, "mAdTemplate", new MMAdTemplate(host, "template") {
            @Override
            public void load(MMAdConfig config, TemplateAdListener listener) {
                listener.onTemplateAdLoaded(Collections.emptyList());
            }
        });
        template.requestAd();
        idle();
        assertEquals(-100, error(template).errorCode);
        assertEquals(Arrays.asList(1062, 1061), codes);

        unfilled();
        set(template, "mAdTemplate", new MMAdTemplate(host, "template"));
        template.requestAd();
        idle();
        assertEquals(Arrays.asList(1061, 1062), codes);
    }

    @Test
    public void renderingAdsFillTheirOverlayAndCloseClickAndHide() throws Exception {
        Object[] units = RENDERING_ADS;
        // Each unit posts its codes as offsets from its own base (0 to 5 and 7), so one loop
        // covers all six units.
        int[] bases = {1080, 1110, 1120, 1140, 1160, 1180};
        for (int i = 0; i < units.length; i++) {
            Object unit = units[i];
            int base = bases[i];
            codes.clear();
            // call finds the method by name and argument count, because the units are handled as
            // plain Objects.
            call(unit, "initAd", host, "unit" + i);
            View overlay = get(unit, "mView");
            assertEquals(View.GONE, overlay.getVisibility());

            call(unit, "requestAd");
            idle();
            assertEquals(Arrays.asList(base, base + 1, base + 3, base + 4), codes);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            // The overlay shows the ad's title, call to action and description, which here carry
            // the id given to initAd.
            assertEquals("Ad unit" + i, ((TextView) overlay.findViewById(R.id.view_title)).getText().toString());
            assertEquals("Open", ((TextView) overlay.findViewById(R.id.view_ad_cta)).getText().toString());
            assertTrue(((TextView) overlay.findViewById(R.id.view_desc)).getText().toString().contains("unit" + i));
            ImageView logo = overlay.findViewById(R.id.view_ad_logo);
            // The logo view is expected to hold a 48-pixel-wide bitmap, which the message ties to
            // mi_logo.
            assertEquals("the ad has no logo: mi_logo", 48, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
            assertEquals(View.VISIBLE, overlay.findViewById(R.id.view_large_image).getVisibility());

            overlay.findViewById(R.id.view_ad_view).performClick();
            overlay.findViewById(R.id.rendering_ad_view_close).performClick();
            idle();
            // Click and close post base+5 and base+7 as the fifth and sixth codes, and close
            // leaves the overlay GONE.
            assertEquals(Arrays.asList(base + 5, base + 7), codes.subList(4, 6));
            assertEquals(View.GONE, overlay.getVisibility());

            call(unit, "requestAd");
            idle();
            // hideAd hides the overlay at once, with no idle.
            call(unit, "hideAd");
            assertEquals(View.GONE, overlay.getVisibility());

            codes.clear();
            set(unit, "mmAdFeed", new MMAdFeed(host, "unit" + i) {
                @Override
                public void load(MMAdConfig config, FeedAdListener listener) {
                    listener.onFeedAdLoaded(Collections.emptyList());
                }
            });
            call(unit, "requestAd");
            idle();
            assertEquals(-100, error(unit).errorCode);
            // As with the template, an empty feed posts the error code before the request code,
            // and the overlay stays GONE.
            assertEquals(Arrays.asList(base + 2, base + 1), codes);
            assertEquals(View.GONE, overlay.getVisibility());

            set(unit, "mmAdFeed", new MMAdFeed(host, "unit" + i));
            unfilled();
            call(unit, "requestAd");
            idle();
            assertEquals(Arrays.asList(base + 1, base + 2), codes);
            // Restarts the SDK so the next unit in the loop loads normally.
            initAdSdk(host);
        }
    }

    private static void call(Object target, String name, Object... args) throws Exception {
        // getMethods lists public methods only, inherited ones included. The first match by name
        // and count is invoked, so same-count overloads could resolve to either.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.invoke(target, args);
                return;
            }
        }
        // With no match, the test ends with NoSuchMethodException.
        throw new NoSuchMethodException(name);
    }
}
