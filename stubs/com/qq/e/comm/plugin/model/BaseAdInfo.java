// Stand-in for the ad SDK's BaseAdInfo; it also keeps the settings that its ad data classes share.
package com.qq.e.comm.plugin.model;

import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.plugin.common.LoadReason;

import java.io.Serializable;

public class BaseAdInfo implements Serializable {
    private final String appId;
    private final String posId;
    private final String requestId;
    private final String rawData;
    private final String extraInfo;
    private final LoadReason loadReason;
    private boolean express;
    private VideoOption2 videoOption;
    private String templateConfig;
    private String sourceInfo;

    public BaseAdInfo(String appId, String posId, String requestId, String rawData, String extraInfo) {
        this(appId, posId, requestId, rawData, extraInfo, null);
    }

    protected BaseAdInfo(String appId, String posId, String requestId, String rawData, String extraInfo,
                         LoadReason loadReason) {
        this.appId = appId;
        this.posId = posId;
        this.requestId = requestId;
        this.rawData = rawData;
        this.extraInfo = extraInfo;
        this.loadReason = loadReason;
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRawData() {
        return rawData;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public LoadReason getLoadReason() {
        return loadReason;
    }

    public boolean isExpress() {
        return express;
    }

    public void setExpress(boolean express) {
        this.express = express;
    }

    public VideoOption2 getVideoOption() {
        return videoOption;
    }

    public void setVideoOption(VideoOption2 videoOption) {
        this.videoOption = videoOption;
    }

    public String getTemplateConfig() {
        return templateConfig;
    }

    public void setTemplateConfig(String templateConfig) {
        this.templateConfig = templateConfig;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }
}
