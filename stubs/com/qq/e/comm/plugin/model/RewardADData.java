// Stand-in for the ad SDK's RewardADData.
package com.qq.e.comm.plugin.model;

import com.qq.e.comm.plugin.common.LoadReason;

public class RewardADData extends BaseAdInfo {
    private final LoadReason loadReason;

    public RewardADData(String appId, String posId, String requestId, String rawData, String extraInfo,
                        LoadReason loadReason) {
        super(appId, posId, requestId, rawData, extraInfo);
        this.loadReason = loadReason;
    }

    public LoadReason getLoadReason() {
        return loadReason;
    }
}
