// Stand-in for the ad SDK's ExpressInterstitialAd: it keeps its ad data, listener and report info.
package com.qq.e.comm.plugin.intersitial2.express;

import android.content.Context;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.plugin.common.LoadReason;
import com.qq.e.comm.plugin.model.InterstitialFSADData;
import com.qq.e.comm.plugin.report.ReportInfo;

public class ExpressInterstitialAd {
    private final ADListener adListener;
    private final ReportInfo reportInfo = new ReportInfo();
    private InterstitialFSADData adData;

    public ExpressInterstitialAd(Context context, ADSize adSize, String appId, String posId, String extra,
                                 LoadReason loadReason, ADListener adListener) {
        this.adListener = adListener;
    }

    public void setAdData(InterstitialFSADData adData, boolean ready) {
        this.adData = adData;
    }

    public InterstitialFSADData getAdData() {
        return adData;
    }

    public ADListener getAdListener() {
        return adListener;
    }

    public ReportInfo getReportInfo() {
        return reportInfo;
    }

    public Object getRewardOptions() {
        return null;
    }
}
