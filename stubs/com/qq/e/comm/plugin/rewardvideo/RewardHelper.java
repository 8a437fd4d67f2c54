// Stand-in for the ad SDK's RewardHelper.
package com.qq.e.comm.plugin.rewardvideo;

import android.util.Log;

import com.qq.e.comm.plugin.model.BaseAdInfo;

public class RewardHelper {
    public static String wrapTransId(String transId) {
        return transId;
    }

    public static void reportReward(BaseAdInfo adData, Object extra, Object rewardOptions) {
        Log.i("RewardHelper", "reward " + adData.getPosId() + " " + extra);
    }
}
