// Stand-in for the ad SDK's ProductType.
package com.qq.e.comm.plugin.common;

public enum ProductType {
    INTERSTITIAL3_FULL,
    REWARDVIDEOAD2,
    UNIFIED_INTERSTITIAL_FULLSCREEN
}
