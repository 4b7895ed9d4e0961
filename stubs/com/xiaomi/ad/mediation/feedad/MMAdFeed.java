/*
 * Stand-in for the ad service's self-rendered (feed) loader (the real ad SDK is not served here).
 * A load fills one ad built from the unit id while the SDK is initialised, and reports a load
 * error otherwise. The ad's image is a plain square written to the app's cache as a PNG.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    private final Context context;
    private final String unitId;

    public MMAdFeed(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        AdStandIn.load(() -> listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(unitId, image(config)))),
                listener::onFeedAdLoadError);
    }

    private String image(MMAdConfig config) {
        File file = new File(context.getCacheDir(), unitId + ".png");
        Bitmap bitmap = Bitmap.createBitmap(config.imageWidth, config.imageHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.toURI().toString();
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> list);

        void onFeedAdLoadError(MMAdError error);
    }
}
