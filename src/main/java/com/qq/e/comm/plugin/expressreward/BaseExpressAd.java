/*
 * Holds the state that a load shares with the show after it: the data model built for each load,
 * the template ad, the preload scheduler and the path the last load took. loadAD builds the model
 * through the subclass. When the template is enabled it calls fetchAd and then loads templateAd;
 * otherwise it hands the model to the subclass's loadAd. showAD then dispatches on the recorded
 * path.
 */
package com.qq.e.comm.plugin.expressreward;

import android.content.Context;

import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.common.LoadReason;
import com.qq.e.comm.plugin.fullscreen.FullScreenTemplateAd;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.model.ExpressRewardVideoAdDataModel;
import com.qq.e.comm.util.GDTLogger;

/**
 * Base of the express full-screen ads. A load takes the template path when the subclass enables it
 * for the ad, else the subclass's own path; a show follows the path that the last load took.
 */
public abstract class BaseExpressAd {
    protected FullScreenTemplateAd templateAd;
    protected ExpressRewardVideoAdDataModel adModel;
    protected PreloadScheduler preloadScheduler;
    /**
     * A load whose model comes back null returns before this flag is set, so showAD keeps the path
     * of the previous load.
     */
    private boolean templateLoaded;

    protected abstract ExpressRewardVideoAdDataModel createDataModel(BaseAdInfo baseAdInfo, boolean renderTemplate, LoadReason reason, VideoOption2 videoOption);

    public abstract void loadAd(Context context, ExpressRewardVideoAdDataModel model, ADListener adListener, LoadReason reason);

    protected abstract void fetchAd(String appId, String posId, ADListener adListener);

    public abstract void show(Context ctx);

    public abstract boolean isTemplateEnabled(BaseAdInfo baseAdInfo);

    public void setPreloadScheduler(PreloadScheduler preloadScheduler) {
        this.preloadScheduler = preloadScheduler;
    }

    public void loadAD(BaseAdInfo baseAdInfo, LoadReason reason, VideoOption2 videoOption, ADListener adListener) {
        // A null info never takes the template path, and isTemplateEnabled is not asked about it;
        // createDataModel still receives the null.
        boolean template = baseAdInfo != null && isTemplateEnabled(baseAdInfo);
        adModel = createDataModel(baseAdInfo, template, reason, videoOption);
        if (adModel == null) {
            GDTLogger.e("广告加载失败，广告信息为空");
            return;
        }
        templateLoaded = template;
        if (template) {
            fetchAd(adModel.getAppId(), adModel.getPosId(), adListener);
            // fetchAd must have set templateAd before this line runs; the template load uses the
            // model's app id and placement id.
            templateAd.loadAD();
        } else {
            // This path takes the context kept by GDTADManager, so GDTADManager.init must have run
            // before a load reaches it.
            loadAd(GDTADManager.getInstance().getAppContext(), adModel, adListener, reason);
        }
    }

    public void showAD(Context ctx) {
        // Before any load that built a model, the flag is false, so the call goes to the
        // subclass's show.
        if (templateLoaded) {
            templateAd.show(ctx);
        } else {
            show(ctx);
        }
    }
}
