/*
 * Stand-in for one image of a self-rendered ad (the real ad SDK is not served here).
 */
package com.xiaomi.ad.mediation.feedad;

public class MMAdImage {
    private final String url;

    MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
