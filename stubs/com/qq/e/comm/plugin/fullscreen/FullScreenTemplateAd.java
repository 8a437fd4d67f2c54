// Stand-in for the ad SDK's FullScreenTemplateAd: it logs loads and shows; the SDK's side delivers events to its listener.
package com.qq.e.comm.plugin.fullscreen;

import android.content.Context;
import android.util.Log;

import com.qq.e.comm.adevent.ADListener;

public class FullScreenTemplateAd {
    private final String posId;
    private final ADListener adListener;

    public FullScreenTemplateAd(Context context, String appId, String posId, ADListener adListener) {
        this.posId = posId;
        this.adListener = adListener;
    }

    public void loadAD() {
        Log.i("FullScreenTemplateAd", "load " + posId);
    }

    public void show(Context context) {
        Log.i("FullScreenTemplateAd", "show " + posId + " on " + context.getClass().getSimpleName());
    }

    public ADListener getAdListener() {
        return adListener;
    }
}
