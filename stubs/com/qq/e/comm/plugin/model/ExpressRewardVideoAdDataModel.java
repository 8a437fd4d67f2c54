// Stand-in for the ad SDK's ExpressRewardVideoAdDataModel.
package com.qq.e.comm.plugin.model;

import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.plugin.common.LoadReason;
import com.qq.e.comm.plugin.common.ProductType;

public class ExpressRewardVideoAdDataModel extends BaseAdInfo {
    public ExpressRewardVideoAdDataModel(String appId, String posId, String requestId, String rawData,
                                         ProductType productType, LoadReason loadReason, String extraInfo,
                                         int width, int height, VideoOption2 videoOption) {
        super(appId, posId, requestId, rawData, extraInfo);
        setVideoOption(videoOption);
    }
}
