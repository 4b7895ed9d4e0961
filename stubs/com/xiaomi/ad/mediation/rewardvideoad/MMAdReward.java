/*
 * Stand-in for the ad service's reward (the real ad SDK is not served here); the app reads
 * nothing from it.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
