// Stand-in for the ad SDK's InterstitialTemplateAd.
package com.qq.e.comm.plugin.intersitial3;

import android.content.Context;

import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.plugin.fullscreen.FullScreenTemplateAd;

public class InterstitialTemplateAd extends FullScreenTemplateAd {
    public InterstitialTemplateAd(Context context, String appId, String posId, ADListener adListener) {
        super(context, appId, posId, adListener);
    }
}
