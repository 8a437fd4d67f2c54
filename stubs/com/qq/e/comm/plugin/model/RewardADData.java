// Stand-in for the ad SDK's RewardADData.
package com.qq.e.comm.plugin.model;

import com.qq.e.comm.plugin.common.LoadReason;

public class RewardADData extends BaseAdInfo {
    public RewardADData(String appId, String posId, String requestId, String rawData, String extraInfo,
                        LoadReason loadReason) {
        super(appId, posId, requestId, rawData, extraInfo, loadReason);
    }
}
