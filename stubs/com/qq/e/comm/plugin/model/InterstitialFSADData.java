// Stand-in for the ad SDK's InterstitialFSADData.
package com.qq.e.comm.plugin.model;

import com.qq.e.comm.plugin.common.LoadReason;

import java.util.UUID;

public class InterstitialFSADData extends BaseAdInfo {
    private final String uniqueId = UUID.randomUUID().toString();

    public InterstitialFSADData(String appId, String posId, String requestId, String rawData, String extraInfo,
                                LoadReason loadReason) {
        super(appId, posId, requestId, rawData, extraInfo, loadReason);
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
