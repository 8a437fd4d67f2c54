// Stand-in for the ad SDK's BaseNativeUnifiedAd: the caller's adapters implement it.
package com.qq.e.mediation.interfaces;

public abstract class BaseNativeUnifiedAd {
    public abstract void loadData(int count);
}
