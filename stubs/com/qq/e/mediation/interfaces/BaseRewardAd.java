// Stand-in for the ad SDK's BaseRewardAd: the caller's adapters implement it.
package com.qq.e.mediation.interfaces;

import android.app.Activity;

public abstract class BaseRewardAd {
    public abstract void loadAD();

    public abstract void showAD(Activity activity);

    public abstract void showAD();
}
