/*
 * Adapts a reward video ad to the express ad base class, with two separate paths. `loadAd` wraps
 * the model in a `RewardVideoAdImpl` and translates its event codes into the template ad's codes
 * before they reach the caller. `fetchAd` builds a `RewardVideoTemplateAd`; each of its events
 * goes to the caller unchanged and, when mapped, again in the caller's codes. It also notifies the
 * preload scheduler on exposure and close. `show` picks an Activity or the application context and
 * depends on `loadAd` having created `rewardAd`.
 */
package com.qq.e.comm.plugin.expressreward;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.common.LoadReason;
import com.qq.e.comm.plugin.common.ProductType;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.model.ExpressRewardVideoAdDataModel;
import com.qq.e.comm.plugin.model.RewardADData;
import com.qq.e.comm.plugin.rewardvideo.RewardVideoAdImpl;
import com.qq.e.comm.plugin.rewardvideo2.RewardVideoTemplateAd;
import com.qq.e.comm.plugin.util.PluginLog;

public class RewardVideoAd extends BaseExpressAd {

    private RewardVideoAdImpl rewardAd;

    @Override
    protected ExpressRewardVideoAdDataModel createDataModel(BaseAdInfo baseAdInfo, boolean renderTemplate, LoadReason reason, VideoOption2 videoOption) {
        // Returns null for missing info rather than building a model with empty fields.
        if (baseAdInfo == null) {
            return null;
        }
        return new ExpressRewardVideoAdDataModel(baseAdInfo.getAppId(),
                baseAdInfo.getPosId(),
                baseAdInfo.getRequestId(),
                baseAdInfo.getRawData(),
                ProductType.REWARDVIDEOAD2,
                reason,
                baseAdInfo.getExtraInfo(),
                0,
                0,
                videoOption
        );
    }

    @Override
    public void loadAd(Context context, ExpressRewardVideoAdDataModel model, final ADListener adListener, LoadReason reason) {
        rewardAd = new RewardVideoAdImpl(context,
                model.getAppId(),
                model.getPosId(),
                model.getRequestId(),
                new ADListener() {
                    @Override
                    public void onADEvent(ADEvent adEvent) {
                        // Events are dropped when either the event or the caller's listener is
                        // null.
                        if (adEvent != null) {
                            if (adListener != null) {
                                ADEvent event = null;
                                // Reward video event codes are translated to the template ad's codes
                                switch (adEvent.getType()) {
                                    // The pairs are the reverse of the template mapping in
                                    // `fetchAd`. For example, code 8 becomes 106 here, and 106
                                    // becomes 8 there.
                                    case 2:
                                        event = new ADEvent(101);
                                        break;
                                    case 3:
                                        event = new ADEvent(102);
                                        break;
                                    case 4:
                                        event = new ADEvent(103);
                                        break;
                                    case 5:
                                        // A reward is forwarded only with exactly one `String`
                                        // parameter; otherwise `event` stays null and nothing is
                                        // sent.
                                        if (adEvent.getParas().length == 1
                                                && adEvent.getParas()[0] instanceof String) {
                                            event = new ADEvent(104, new Object[]{adEvent.getParas()[0]});
                                        }
                                        break;
                                    case 6:
                                        event = new ADEvent(105);
                                        break;
                                    case 7:
                                        event = new ADEvent(108);
                                        break;
                                    case 8:
                                        event = new ADEvent(106);
                                        break;
                                    case 9:
                                        event = new ADEvent(107);
                                        break;
                                    // Unlisted codes leave `event` null and are not forwarded.
                                    default:
                                        break;
                                }
                                if (null != event) {
                                    adListener.onADEvent(event);
                                }
                            }
                        }
                    }
                });
        RewardADData rad = new RewardADData(model.getAppId(),
                model.getPosId(),
                model.getRequestId(),
                model.getRawData(),
                model.getExtraInfo(),
                reason);
        // Express flag, video option and source info are copied from the model onto the ad data
        // handed to the wrapper.
        rad.setExpress(true);
        rad.setVideoOption(model.getVideoOption());
        rad.setSourceInfo(model.getSourceInfo());
        rewardAd.setAdData(rad, false, true);
    }

    @Override
    protected void fetchAd(final String appId, final String posId, final ADListener adListener) {
        Context context = GDTADManager.getInstance().getAppContext();
        // Built only while `templateAd` is null, so a later call keeps the first template ad and
        // the first call's listener.
        if (templateAd == null) {
            templateAd = new RewardVideoTemplateAd(context, appId, posId, new ADListener() {
                @Override
                public void onADEvent(ADEvent adEvent) {
                    if (adEvent == null) {
                        return;
                    }
                    if (adListener != null) {
                        // The raw event is always delivered first. A mapped event then arrives a
                        // second time translated; for example, code 101 produces 101 followed by
                        // 2.
                        adListener.onADEvent(adEvent);
                        // Besides forwarding the raw event, template codes are also sent in the caller's codes
                        switch (adEvent.getType()) {
                            case 100:
                                adListener.onADEvent(new ADEvent(1));
                                break;
                            case 101:
                                adListener.onADEvent(new ADEvent(2));
                                break;
                            case 102:
                                adListener.onADEvent(new ADEvent(3));
                                break;
                            // Code 103 is also reported to the preload scheduler as an exposure,
                            // and 106 below as a close.
                            case 103:
                                adListener.onADEvent(new ADEvent(4));
                                PluginLog.debug("激励视频显示模板激励视频曝光 定时缓存:" + preloadScheduler);
                                if (preloadScheduler != null) {
                                    preloadScheduler.onAdExposed();
                                }
                                break;
                            case 104:
                                // Reward and error are translated only when their first parameter
                                // is a `String` or an `Integer` respectively; otherwise only the
                                // raw event is delivered.
                                if (adEvent.getParas().length >= 1 && adEvent.getParas()[0] instanceof String) {
                                    adListener.onADEvent(new ADEvent(5, new Object[]{adEvent.getParas()[0]}));
                                }
                                break;
                            case 105:
                                adListener.onADEvent(new ADEvent(6));
                                break;
                            case 106:
                                adListener.onADEvent(new ADEvent(8));
                                PluginLog.debug("激励视频显示模板激励视频关闭 执行缓存:" + preloadScheduler);
                                if (preloadScheduler != null) {
                                    preloadScheduler.onAdClosed();
                                }
                                break;
                            case 107:
                                if (adEvent.getParas().length >= 1 && adEvent.getParas()[0] instanceof Integer) {
                                    adListener.onADEvent(new ADEvent(9, new Object[]{adEvent.getParas()[0]}));
                                }
                                break;
                            case 108:
                                adListener.onADEvent(new ADEvent(7));
                                break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void show(Context ctx) {
        // An Activity context is passed through directly. Any other context is replaced by the
        // application context, with a different first flag, so the wrapper can adjust the launch.
        if (ctx instanceof Activity) {
            rewardAd.show((Activity) ctx, false, true);
        } else {
            rewardAd.show(GDTADManager.getInstance().getAppContext(), true, true);
        }
    }

    @Override
    public boolean isTemplateEnabled(BaseAdInfo baseAdInfo) {
        // Enabled when the "rvrtpl2" placement setting for this position equals 1. The default is
        // 1, so a position with no setting uses the template.
        return GDTADManager.getInstance().getSM().getIntegerForPlacement("rvrtpl2", baseAdInfo.getPosId(), 1) == 1;
    }
}
