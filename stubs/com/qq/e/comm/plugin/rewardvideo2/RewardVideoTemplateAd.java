// Stand-in for the ad SDK's RewardVideoTemplateAd.
package com.qq.e.comm.plugin.rewardvideo2;

import android.content.Context;

import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.plugin.fullscreen.FullScreenTemplateAd;

public class RewardVideoTemplateAd extends FullScreenTemplateAd {
    public RewardVideoTemplateAd(Context context, String appId, String posId, ADListener adListener) {
        super(context, appId, posId, adListener);
    }
}
