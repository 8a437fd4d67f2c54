// Stand-in for the ad SDK's BaseInterstitialAd: the caller's adapters implement it.
package com.qq.e.mediation.interfaces;

import android.app.Activity;

public abstract class BaseInterstitialAd {
    public abstract void loadFullScreenAD();

    public abstract void showFullScreenAD(Activity activity);

    public abstract void loadAd();

    public abstract void show(Activity activity);

    public abstract void show();

    public abstract void showAsPopupWindow(Activity activity);

    public abstract void showAsPopupWindow();
}
