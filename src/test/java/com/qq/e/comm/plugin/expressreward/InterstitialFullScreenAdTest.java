/*
 * Tests InterstitialFullScreenAd on both of its paths. The own path, which setUp selects by
 * setting "uifrtpl2" to 0 for "pos", is loaded and shown with the application as context. Those
 * tests read back the Intent Robolectric recorded and the "ShowReporter" log lines, then post
 * activity events through FullScreenEventCenter under the ad data's unique id. The template path,
 * with the setting at 1, feeds ADEvents straight into the template ad's listener. Those tests
 * check what reaches the caller's EventRecorder and the reward, media and preload listeners.
 */
package com.qq.e.comm.plugin.expressreward;

import static com.qq.e.comm.plugin.expressreward.EventRecorder.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.qq.e.ads.interstitial2.ADRewardListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.common.LoadReason;
import com.qq.e.comm.plugin.fullscreen.ActivitySelector;
import com.qq.e.comm.plugin.fullscreen.FullScreenEventCenter;
import com.qq.e.comm.plugin.intersitial2.express.ExpressInterstitialAd;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.model.InterstitialFSADData;
import com.qq.e.comm.plugin.util.ActivityNames;
import com.qq.e.comm.util.AdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InterstitialFullScreenAdTest {
    /**
     * The five strings come back from the ad data, in this order, as app id, placement id, request
     * id, raw data and extra info.
     */
    private final BaseAdInfo info = new BaseAdInfo("app", "pos", "req", "raw", "extra");
    private final VideoOption2 videoOption = new VideoOption2();
    private final EventRecorder listener = new EventRecorder();
    private final InterstitialFullScreenAd ad = new InterstitialFullScreenAd();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GDTADManager.getInstance().init(app);
        // The value 0 selects the ad's own path for "pos"; tests of the template path raise it to
        // 1 before loading.
        GDTADManager.getInstance().getSM().setIntegerForPlacement("uifrtpl2", "pos", 0);
    }

    @After
    public void tearDown() {
        // ActivitySelector holds the flag statically, so a test that sets it must not leave it set
        // for the next test.
        ActivitySelector.setUseAlternateActivity(false);
    }

    private Intent loadAndShow() {
        ad.loadAD(info, LoadReason.DEFAULT, videoOption, listener);
        ad.showAD(app);
        // Returns null when the show started nothing, which the failure tests rely on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void loadBuildsAdDataFromTheModelAndTheCallersReason() {
        InterstitialFSADData data = (InterstitialFSADData) loadAndShow().getSerializableExtra("admodel");

        assertEquals(Arrays.asList("app", "pos", "req", "raw", "extra"), Arrays.asList(data.getAppId(),
                data.getPosId(), data.getRequestId(), data.getRawData(), data.getExtraInfo()));
        assertEquals(LoadReason.DEFAULT, data.getLoadReason());
        assertTrue(data.isExpress());
        // assertSame requires the VideoOption2 passed to loadAD to be carried by reference.
        assertSame(videoOption, data.getVideoOption());
    }

    @Test
    public void showStartsThePortraitActivityWithTheAdsExtras() {
        Intent intent = loadAndShow();

        assertEquals(ActivityNames.getPortraitActivity(), intent.getComponent().getClassName());
        assertEquals("interstitialFullScreen", intent.getStringExtra("gdt_activity_delegate_name"));
        assertEquals("app", intent.getStringExtra("appid"));
        // Android needs this flag to start an activity from a context that is not an activity,
        // such as the application used here.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A successful show logs three lines: the call with its product type, then start, then
        // success.
        assertEquals(Arrays.asList("call UNIFIED_INTERSTITIAL_FULLSCREEN", "start", "success"), logs("ShowReporter"));
    }

    @Test
    public void landscapeAndAlternateActivityChoice() {
        ActivitySelector.setUseAlternateActivity(true);
        assertEquals(ActivityNames.getAlternatePortraitActivity(), loadAndShow().getComponent().getClassName());

        // The landscape qualifier stays in force for the rest of this test, so the plain selection
        // after it also yields the landscape activity.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(ActivityNames.getAlternateLandscapeActivity(), loadAndShow().getComponent().getClassName());
        ActivitySelector.setUseAlternateActivity(false);
        assertEquals(ActivityNames.getLandscapeActivity(), loadAndShow().getComponent().getClassName());
    }

    @Test
    public void secondShowFailsWith4015UntilANewLoad() {
        loadAndShow();
        // The second show reuses the first load's data; it must log fail 4015 and start nothing,
        // and only a fresh load starts an activity again.
        ad.showAD(app);

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Arrays.asList("call UNIFIED_INTERSTITIAL_FULLSCREEN", "start", "success",
                "call UNIFIED_INTERSTITIAL_FULLSCREEN", "start", "fail 4015"), logs("ShowReporter"));
        assertEquals(ActivityNames.getPortraitActivity(), loadAndShow().getComponent().getClassName());
    }

    @Test
    public void missingAdDataFailsWith4014AndMayBeRetried() throws Exception {
        ad.loadAD(info, LoadReason.DEFAULT, videoOption, listener);
        // Reflection reaches the private interstitialAd field, which holds the loaded ad data.
        Field field = InterstitialFullScreenAd.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        ExpressInterstitialAd interstitialAd = (ExpressInterstitialAd) field.get(ad);
        InterstitialFSADData data = interstitialAd.getAdData();
        // With the data removed, the show logs fail 4014. Putting the same data back lets the next
        // show succeed, so a 4014 does not use up the load.
        interstitialAd.setAdData(null, true);
        ad.showAD(app);

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Arrays.asList("call UNIFIED_INTERSTITIAL_FULLSCREEN", "start", "fail 4014"), logs("ShowReporter"));
        interstitialAd.setAdData(data, true);
        ad.showAD(app);
        assertSame(data, shadowOf(app).getNextStartedActivity().getSerializableExtra("admodel"));
    }

    @Test
    public void nullContextReportsNothing() {
        ad.loadAD(info, LoadReason.DEFAULT, videoOption, listener);
        // A null context ends the show before anything is logged, not even the call line.
        ad.showAD(null);

        assertEquals(Collections.emptyList(), logs("ShowReporter"));
    }

    @Test
    public void nullAdInfoLoadsNothing() {
        // Even with the template enabled, a null BaseAdInfo builds no model and sets no template
        // ad.
        GDTADManager.getInstance().getSM().setIntegerForPlacement("uifrtpl2", "pos", 1);
        ad.loadAD(null, LoadReason.DEFAULT, videoOption, listener);

        assertNull(ad.adModel);
        assertNull(ad.templateAd);
    }

    @Test
    public void activityEventsOfThisAdReachItsListener() {
        String id = ((InterstitialFSADData) loadAndShow().getSerializableExtra("admodel")).getUniqueId();
        FullScreenEventCenter center = FullScreenEventCenter.getInstance();
        AdError error = new AdError(5003, "video");
        // An event posted under another id is dropped; nothing in the expected list comes from it.
        center.post("another ad", 10002, null);
        // Traced code by code, 10001 gives 102, 10002 gives 103, 10003 gives 105, 10004 gives 106,
        // 10005 gives 101, 10012 gives 108, 10014 gives 104, and each 10015 gives 107.
        for (int code : new int[]{10001, 10002, 10003, 10004, 10005, 10012}) {
            center.post(id, code, null);
        }
        // The reward info's trans id "" reaches the listener as a map from "transId" to "".
        center.post(id, 10014, new FullScreenEventCenter.RewardInfo("", null));
        center.post(id, 10015, error);
        // A 10015 whose payload is not an AdError still gives event 107, but with null as its
        // parameter.
        center.post(id, 10015, "not an error");

        assertEquals(Arrays.asList(102, 103, 105, 106, 101, 108, 104, 107, 107), listener.types());
        assertEquals(Collections.singletonMap("transId", ""), listener.para(6));
        assertSame(error, listener.para(7));
        assertNull(listener.para(8));
    }

    @Test
    public void templateEventsReachTheCallersListeners() {
        GDTADManager.getInstance().getSM().setIntegerForPlacement("uifrtpl2", "pos", 1);
        ADRewardListener rewardListener = mock(ADRewardListener.class);
        UnifiedInterstitialMediaListener mediaListener = mock(UnifiedInterstitialMediaListener.class);
        PreloadScheduler scheduler = mock(PreloadScheduler.class);
        ad.setRewardListener(rewardListener);
        ad.setMediaListener(mediaListener);
        ad.setPreloadScheduler(scheduler);
        ad.loadAD(info, LoadReason.DEFAULT, videoOption, listener);
        ADListener template = ad.templateAd.getAdListener();
        // Sixteen events are fed in all. Eight reach the caller as 2, 5, 6, 7, 21, 22, 4, 3, the
        // first carrying the data model. Six go to the media listener, with 210's 30 passed to
        // onVideoReady. Both 104s go to the reward listener.
        for (int type : new int[]{100, 103, 105, 106, 101, 102, 109, 110, 108, 203, 204, 208, 209}) {
            template.onADEvent(new ADEvent(type));
        }
        template.onADEvent(new ADEvent(210, new Object[]{30}));
        template.onADEvent(new ADEvent(104, new Object[]{"t1"}));
        Map<String, Object> reward = new HashMap<String, Object>();
        // A map parameter is passed on as it is, while a string parameter is wrapped into a map
        // under "transId".
        template.onADEvent(new ADEvent(104, new Object[]{reward}));

        assertEquals(Arrays.asList(2, 5, 6, 7, 21, 22, 4, 3), listener.types());
        assertSame(ad.adModel, listener.para(0));
        verify(scheduler).onAdExposed();
        verify(scheduler).onAdClosed();
        verify(mediaListener).onVideoComplete();
        verify(mediaListener).onVideoStart();
        verify(mediaListener).onVideoPause();
        verify(mediaListener).onVideoLoading();
        verify(mediaListener).onVideoInit();
        verify(mediaListener).onVideoReady(30);
        verify(rewardListener).onReward(Collections.<String, Object>singletonMap("transId", "t1"));
        verify(rewardListener).onReward(reward);
        // The log holds only the template load because this test makes no show.
        assertEquals(Collections.singletonList("load pos"), logs("FullScreenTemplateAd"));
    }

    @Test
    public void templateError5002GoesToTheMediaListenerOtherCodesToTheCaller() {
        GDTADManager.getInstance().getSM().setIntegerForPlacement("uifrtpl2", "pos", 1);
        UnifiedInterstitialMediaListener mediaListener = mock(UnifiedInterstitialMediaListener.class);
        ad.setMediaListener(mediaListener);
        ad.loadAD(info, LoadReason.DEFAULT, videoOption, listener);
        // A 107 carrying 5002 goes to onVideoError as an AdError with that code and not to the
        // caller. A 107 carrying 4001 reaches the caller as event 1 with 4001.
        ad.templateAd.getAdListener().onADEvent(new ADEvent(107, new Object[]{5002}));

        assertEquals(Collections.emptyList(), listener.types());
        ArgumentCaptor<AdError> error = ArgumentCaptor.forClass(AdError.class);
        verify(mediaListener).onVideoError(error.capture());
        assertEquals(5002, error.getValue().getErrorCode());
        ad.templateAd.getAdListener().onADEvent(new ADEvent(107, new Object[]{4001}));
        assertEquals(Collections.singletonList(1), listener.types());
        assertEquals(4001, listener.para(0));
    }
}
