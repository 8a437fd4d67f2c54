/*
 * Adapts a full-screen interstitial to the express ad base class, with two separate paths. The
 * load-and-show path works like this: `loadAd` wraps the model in an `ExpressInterstitialAd`
 * holding `InterstitialFSADData`. `show` then starts a full-screen activity for that data, and
 * `FullScreenEventCenter` relays the activity's codes to the interstitial's listener. The template
 * path goes through `fetchAd`: it builds an `InterstitialTemplateAd` whose events are turned into
 * caller codes, a reward map for `rewardListener` and video callbacks for `mediaListener`.
 * `loadAd` must run before `show`, and `displayed` allows only one show per load.
 */
package com.qq.e.comm.plugin.expressreward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.ADRewardListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.common.LoadReason;
import com.qq.e.comm.plugin.common.ProductType;
import com.qq.e.comm.plugin.fullscreen.ActivitySelector;
import com.qq.e.comm.plugin.fullscreen.FullScreenEventCenter;
import com.qq.e.comm.plugin.intersitial2.express.ExpressInterstitialAd;
import com.qq.e.comm.plugin.intersitial3.InterstitialTemplateAd;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.model.ExpressRewardVideoAdDataModel;
import com.qq.e.comm.plugin.model.InterstitialFSADData;
import com.qq.e.comm.plugin.report.ReportInfo;
import com.qq.e.comm.plugin.rewardvideo.RewardHelper;
import com.qq.e.comm.plugin.util.ActivityNames;
import com.qq.e.comm.plugin.util.PluginLog;
import com.qq.e.comm.plugin.util.ShowReporter;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * The two listeners are read inside the template listener each time an event arrives, so setters
 * called after `fetchAd` still take effect.
 */
public class InterstitialFullScreenAd extends BaseExpressAd {
    private ADRewardListener rewardListener;
    private UnifiedInterstitialMediaListener mediaListener;
    private ExpressInterstitialAd interstitialAd;
    /**
     * Reset by `loadAd` and set by the first successful `show`, so each load allows exactly one
     * display.
     */
    private boolean displayed;

    @Override
    protected ExpressRewardVideoAdDataModel createDataModel(BaseAdInfo baseAdInfo, boolean renderTemplate, LoadReason reason, VideoOption2 videoOption) {
        // Returns null for missing info, so the caller gets no model instead of an exception.
        if (baseAdInfo == null) {
            return null;
        }
        return new ExpressRewardVideoAdDataModel(baseAdInfo.getAppId(),
                baseAdInfo.getPosId(),
                baseAdInfo.getRequestId(),
                baseAdInfo.getRawData(),
                ProductType.INTERSTITIAL3_FULL,
                reason,
                baseAdInfo.getExtraInfo(),
                0,
                0,
                videoOption
        );
    }

    @Override
    public void loadAd(Context context, ExpressRewardVideoAdDataModel model, final ADListener adListener, LoadReason reason) {
        // Cleared first, so a fresh load can be shown again even if the previous ad was already
        // displayed.
        displayed = false;
        // The wrapper is built with `LoadReason.DEFAULT`, while the load reason passed in travels
        // on the ad data below.
        interstitialAd = new ExpressInterstitialAd(context, new ADSize(-1, -2),
                model.getAppId(),
                model.getPosId(),
                "",
                LoadReason.DEFAULT,
                adListener);

        InterstitialFSADData iad = new InterstitialFSADData(model.getAppId(),
                model.getPosId(),
                model.getRequestId(),
                model.getRawData(),
                model.getExtraInfo(),
                reason);
        // Express flag, video option, template config and source info are copied from the model so
        // the full-screen activity receives them through the parcelled data in `show`.
        iad.setExpress(true);
        iad.setVideoOption(model.getVideoOption());
        iad.setTemplateConfig(model.getTemplateConfig());
        iad.setSourceInfo(model.getSourceInfo());
        interstitialAd.setAdData(iad, true);
    }

    public void setRewardListener(ADRewardListener rewardADListener) {
        this.rewardListener = rewardADListener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    protected void fetchAd(final String appId, final String posId, final ADListener adListener) {
        Context context = GDTADManager.getInstance().getAppContext();
        // Built only while `templateAd` is null, so a later call keeps the first template ad, with
        // the first call's app id, position id and listener.
        if (templateAd == null) {
            templateAd = new InterstitialTemplateAd(context, appId, posId, new ADListener() {
                @Override
                public void onADEvent(ADEvent adEvent) {
                    if (adEvent == null) {
                        return;
                    }
                    // Template ad event codes are translated to the caller's codes or media callbacks
                    switch (adEvent.getType()) {
                        // Template code 100 becomes caller code 2 carrying this ad's `adModel`;
                        // codes 105 and 106 likewise become 6 and 7 with the model.
                        case 100:
                            if (adListener != null) {
                                adListener.onADEvent(new ADEvent(2, new Object[]{adModel}));
                            }
                            break;
                        case 101:
                            if (adListener != null) {
                                adListener.onADEvent(new ADEvent(21));
                            }
                            break;
                        case 102:
                            if (adListener != null) {
                                adListener.onADEvent(new ADEvent(22));
                            }
                            break;
                        // Code 103 goes to the caller as 5 with the model and also tells the
                        // preload scheduler that the ad was exposed; code 106 tells it the ad was
                        // closed.
                        case 103:
                            if (adListener != null) {
                                adListener.onADEvent(new ADEvent(5, new Object[]{adModel}));
                            }
                            PluginLog.debug("插屏视频显示模板插屏视频曝光 定时缓存:" + preloadScheduler);
                            if (preloadScheduler != null) {
                                preloadScheduler.onAdExposed();
                            }
                            break;
                        case 104:
                            // A `String` parameter is treated as a transaction id and wrapped into
                            // a new map under "transId", with an empty id replaced by "". A `Map`
                            // parameter is passed through as is. Any other type, or a null
                            // `rewardListener`, gives no reward callback.
                            if (adEvent.getParas().length >= 1) {
                                Object rewardParam = adEvent.getParas()[0];
                                Map<String, Object> reward = null;
                                if (rewardParam instanceof String) {
                                    reward = new HashMap<String, Object>();
                                    String transId = String.valueOf(adEvent.getParas()[0]);
                                    if (TextUtils.isEmpty(transId)) {
                                        transId = "";
                                    }
                                    reward.put("transId", RewardHelper.wrapTransId(transId));
                                } else if (rewardParam instanceof Map) {
                                    reward = (Map<String, Object>) rewardParam;
                                }
                                if (rewardListener != null && reward != null) {
                                    rewardListener.onReward(reward);
                                }
                            }
                            break;
                        case 105:
                            if (adListener != null) {
                                adListener.onADEvent(new ADEvent(6, new Object[]{adModel}));
                            }
                            break;
                        case 106:
                            if (adListener != null) {
                                adListener.onADEvent(new ADEvent(7, new Object[]{adModel}));
                            }
                            PluginLog.debug("插屏视频显示模板插屏视频关闭 定时缓存:" + preloadScheduler);
                            if (preloadScheduler != null) {
                                preloadScheduler.onAdClosed();
                            }
                            break;
                        case 107:
                            // Non-`Integer` parameters are dropped. Code 5002 goes only to the
                            // media listener as a video error and never reaches the caller. Any
                            // other code, for example 3001, is forwarded as caller event 1 with
                            // that code.
                            if (adEvent.getParas().length >= 1 && adEvent.getParas()[0] instanceof Integer) {
                                Integer code = (Integer) adEvent.getParas()[0];
                                if (code == 5002) {
                                    if (mediaListener != null) {
                                        mediaListener.onVideoError(new AdError(code, " 视频下载错误"));
                                    }
                                    break;
                                } else {
                                    if (adListener != null) {
                                        adListener.onADEvent(new ADEvent(1, new Object[]{code}));
                                    }
                                }
                            }
                            break;
                        // Codes 108 and 203 to 210 go only to `mediaListener` and are silently
                        // dropped when it is unset.
                        case 108:
                            if (mediaListener != null) {
                                mediaListener.onVideoComplete();
                            }
                            break;
                        case 109:
                            if (adListener != null) {
                                adListener.onADEvent(new ADEvent(4));
                            }
                            break;
                        case 110:
                            if (adListener != null) {
                                adListener.onADEvent(new ADEvent(3));
                            }
                            break;
                        case 203:
                            if (mediaListener != null) {
                                mediaListener.onVideoStart();
                            }
                            break;
                        case 204:
                            if (mediaListener != null) {
                                mediaListener.onVideoPause();
                            }
                            break;
                        case 208:
                            if (mediaListener != null) {
                                mediaListener.onVideoLoading();
                            }
                            break;
                        case 209:
                            if (mediaListener != null) {
                                mediaListener.onVideoInit();
                            }
                            break;
                        case 210:
                            // Ready is reported only when exactly one `Integer` parameter is
                            // present; that value is handed to `onVideoReady`.
                            if (adEvent.getParas().length == 1
                                    && adEvent.getParas()[0] instanceof Integer) {
                                if (mediaListener != null) {
                                    mediaListener.onVideoReady((Integer) adEvent.getParas()[0]);
                                }
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void show(Context ctx) {
        // A null context fails before anything is reported.
        if (ctx == null) {
            GDTLogger.e("广告展示失败，Context为空");
            return;
        }
        // Reads `interstitialAd`, which only `loadAd` creates, so `show` depends on a prior load.
        ReportInfo adReport = interstitialAd.getReportInfo();
        // Show-call and show-start are reported on every call, including a repeated one that then
        // fails with 4015 below.
        ShowReporter.reportShowCall(ProductType.UNIFIED_INTERSTITIAL_FULLSCREEN, true, adReport);
        ShowReporter.reportShowStart(adReport);
        if (displayed) {
            GDTLogger.e("广告展示失败，同一条广告不允许多次展示，请再次拉取后展示");
            ShowReporter.reportShowFail(ProductType.UNIFIED_INTERSTITIAL_FULLSCREEN, true, 4015, adReport);
            return;
        }
        final InterstitialFSADData iad = interstitialAd.getAdData();
        if (iad != null) {
            // Marked displayed before the activity starts, so a second `show` is refused even if
            // launching fails.
            displayed = true;
            ShowReporter.reportShowSuccess(adReport);
            Intent intent = new Intent();
            // A non-Activity context has no task to join, so it needs the new-task flag to start
            // an activity.
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            String orientation = GDTADManager.getInstance().getDeviceStatus().getScreenOrientation();
            // Only the value "l" selects the landscape activities; any other orientation,
            // including null, falls to portrait because `equals` is called on the literal.
            boolean isLandscape = "l".equals(orientation);
            if (isLandscape) {
                boolean useAlternate = ActivitySelector.useAlternateActivity();
                String clazz = useAlternate ? ActivityNames.getAlternateLandscapeActivity() : ActivityNames.getLandscapeActivity();
                intent.setClassName(ctx, clazz);
            } else {
                boolean useAlternate = ActivitySelector.useAlternateActivity();
                String clazz = useAlternate ? ActivityNames.getAlternatePortraitActivity() : ActivityNames.getPortraitActivity();
                intent.setClassName(ctx, clazz);
            }
            // The delegate name, app id and the ad data itself are passed as extras for the
            // launched activity to read.
            intent.putExtra("gdt_activity_delegate_name", "interstitialFullScreen");
            intent.putExtra("appid", iad.getAppId());
            intent.putExtra("admodel", iad);
            // Added for every context, so the activity is started with the new-task flag even when
            // `ctx` is an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
            // The listener is captured now, so later events go to the listener the interstitial
            // held at show time.
            final ADListener adListener = interstitialAd.getAdListener();
            final String adId = iad.getUniqueId();
            // The callback is keyed by the ad's unique id; events for other ads are ignored by the
            // id check below.
            FullScreenEventCenter.getInstance().register(adId, new FullScreenEventCenter.Callback() {
                @Override
                public void onEvent(String id, int code, Object extraMessage) {
                    if (id.equals(adId)) {
                        // Activity event codes are relayed as ad events to the interstitial's listener
                        switch (code) {
                            // Activity codes 10001 to 10005 map to 102, 103, 105, 106 and 101, and
                            // 10012 maps to 108.
                            case 10001:
                                if (adListener != null) {
                                    adListener.onADEvent(new ADEvent(102));
                                }
                                break;
                            case 10002:
                                if (adListener != null) {
                                    adListener.onADEvent(new ADEvent(103));
                                }
                                break;
                            case 10003:
                                if (adListener != null) {
                                    adListener.onADEvent(new ADEvent(105));
                                }
                                break;
                            case 10004:
                                if (adListener != null) {
                                    adListener.onADEvent(new ADEvent(106));
                                }
                                break;
                            case 10005:
                                if (adListener != null) {
                                    adListener.onADEvent(new ADEvent(101));
                                }
                                break;
                            case 10012:
                                if (adListener != null) {
                                    adListener.onADEvent(new ADEvent(108));
                                }
                                break;
                            // Rewards are sent only when the extra is a `RewardInfo`. A null or
                            // empty transaction id becomes "" before wrapping, and the map goes
                            // out as event 104. The reward is then reported using the info's extra
                            // and the interstitial's reward options.
                            case 10014:
                                if (adListener != null) {
                                    if (extraMessage instanceof FullScreenEventCenter.RewardInfo) {
                                        FullScreenEventCenter.RewardInfo rewardMessage = (FullScreenEventCenter.RewardInfo) extraMessage;
                                        String transId = rewardMessage.transId;
                                        Map<String, String> repMap = new HashMap<String, String>();
                                        if (TextUtils.isEmpty(transId)) {
                                            transId = "";
                                        }
                                        repMap.put("transId", RewardHelper.wrapTransId(transId));
                                        adListener.onADEvent(new ADEvent(104, new Object[]{repMap}));
                                        RewardHelper.reportReward(iad, rewardMessage.extra, interstitialAd.getRewardOptions());
                                    }
                                }
                                break;
                            case 10015:
                                if (adListener != null) {
                                    // Any extra that is not an `AdError`, including null, is sent
                                    // as a null parameter with event 107.
                                    AdError adError = extraMessage instanceof AdError ? (AdError) extraMessage : null;
                                    adListener.onADEvent(new ADEvent(107, new Object[]{adError}));
                                }
                                break;
                        }
                    }
                }
            });
        } else {
            // Reached when `loadAd` has not yet produced ad data; `displayed` stays false, so
            // `show` can be retried.
            GDTLogger.e("广告展示失败，广告数据尚未准备好");
            ShowReporter.reportShowFail(ProductType.UNIFIED_INTERSTITIAL_FULLSCREEN, true, 4014, adReport);
        }
    }

    @Override
    public boolean isTemplateEnabled(BaseAdInfo baseAdInfo) {
        // Enabled when the "uifrtpl2" placement setting for this position equals 1. The default is
        // also 1, so a position with no setting uses the template.
        return GDTADManager.getInstance().getSM().getIntegerForPlacement("uifrtpl2", baseAdInfo.getPosId(), 1) == 1;
    }
}
