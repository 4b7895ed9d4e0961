/*
 * Stand-in for the ad service's error (the real ad SDK is not served here): a code and, for the
 * errors the service itself reports, a message.
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public static final int ERROR_NOT_INITIALIZED = -200;
    public final int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * The error that every load reports while the SDK is not initialised.
     */
    public static MMAdError notInitialized() {
        return new MMAdError(ERROR_NOT_INITIALIZED, "SDK not initialized");
    }

    @Override
    public String toString() {
        return "MMAdError{" + errorCode + ", " + errorMessage + "}";
    }
}
