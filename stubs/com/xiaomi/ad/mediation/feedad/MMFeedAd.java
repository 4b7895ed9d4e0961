/*
 * Stand-in for the ad service's self-rendered ad (the real ad SDK is not served here): a title,
 * description and call to action built from the unit id, one image and no logo. registerView
 * reports the ad shown, and a click on a registered clickable or call-to-action view reports a
 * click.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    private final String unitId;
    private final String imageUrl;
    private List<View> registered = Collections.emptyList();

    MMFeedAd(String unitId, String imageUrl) {
        this.unitId = unitId;
        this.imageUrl = imageUrl;
    }

    public void registerView(Context context, ViewGroup adContainer, View adView, List<View> clickViews,
                             List<View> ctaViews, FrameLayout.LayoutParams logoParams,
                             FeedAdInteractionListener listener, Object videoListener) {
        registered = new ArrayList<>(clickViews);
        registered.addAll(ctaViews);
        for (View view : registered) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        AdStandIn.post(() -> listener.onAdShown(this));
    }

    public String getTitle() {
        return "Ad " + unitId;
    }

    public String getDescription() {
        return "Self-rendered ad of unit " + unitId;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public String getCTAText() {
        return "Open";
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(new MMAdImage(imageUrl));
    }

    public void destroy() {
        for (View view : registered) {
            view.setOnClickListener(null);
        }
        registered = Collections.emptyList();
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}
