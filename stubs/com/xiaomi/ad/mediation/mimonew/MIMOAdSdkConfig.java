/*
 * Stand-in for the ad service's SDK settings (the real ad SDK is not served here), built with a
 * Builder. The stand-in has no debug or staging mode, so the switches change nothing.
 */
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {

    private MIMOAdSdkConfig() {
    }

    public static class Builder {

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setStaging(boolean staging) {
            return this;
        }

        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig();
        }
    }
}
