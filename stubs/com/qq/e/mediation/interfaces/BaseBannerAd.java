// Stand-in for the ad SDK's BaseBannerAd: the caller's adapters implement it.
package com.qq.e.mediation.interfaces;

public abstract class BaseBannerAd {
    public abstract void loadAD();
}
