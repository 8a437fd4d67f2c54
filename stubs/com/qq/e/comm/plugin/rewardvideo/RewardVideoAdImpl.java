// Stand-in for the ad SDK's RewardVideoAdImpl: it logs what it shows; the SDK's side delivers events to its listener.
package com.qq.e.comm.plugin.rewardvideo;

import android.content.Context;
import android.util.Log;

import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.plugin.model.RewardADData;

public class RewardVideoAdImpl {
    private final ADListener adListener;
    private RewardADData adData;

    public RewardVideoAdImpl(Context context, String appId, String posId, String requestId, ADListener adListener) {
        this.adListener = adListener;
    }

    public void setAdData(RewardADData adData, boolean template, boolean express) {
        this.adData = adData;
    }

    public void show(Context context, boolean newTask, boolean express) {
        Log.i("RewardVideoAdImpl", "show " + adData.getPosId() + " on " + context.getClass().getSimpleName()
                + " " + newTask + " " + express);
    }

    public ADListener getAdListener() {
        return adListener;
    }
}
