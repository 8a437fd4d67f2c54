/*
 * Tests RewardVideoAd on its template path, which setUp enables by setting "rvrtpl2" to 1 for
 * "pos", and on its own path after loadOwnPath sets it to 0. Events are fed straight into the
 * listener of the object that each path loaded, and the caller's EventRecorder is then checked.
 * showFollowsTheLoadedPath reads the log lines of both objects to see which one each show reached.
 */
package com.qq.e.comm.plugin.expressreward;

import static com.qq.e.comm.plugin.expressreward.EventRecorder.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;

import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.common.LoadReason;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.rewardvideo.RewardVideoAdImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {
    private final BaseAdInfo info = new BaseAdInfo("app", "pos", "req", "raw", "extra");
    private final EventRecorder listener = new EventRecorder();
    private final RewardVideoAd ad = new RewardVideoAd();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GDTADManager.getInstance().init(app);
        GDTADManager.getInstance().getSM().setIntegerForPlacement("rvrtpl2", "pos", 1);
    }

    private void loadOwnPath() {
        GDTADManager.getInstance().getSM().setIntegerForPlacement("rvrtpl2", "pos", 0);
        ad.loadAD(info, LoadReason.DEFAULT, null, listener);
    }

    @Test
    public void ownPathRelaysTheRewardVideoEvents() throws Exception {
        loadOwnPath();
        // Reflection takes the private rewardAd field, the RewardVideoAdImpl that the own path
        // loaded.
        Field field = RewardVideoAd.class.getDeclaredField("rewardAd");
        field.setAccessible(true);
        ADListener sdk = ((RewardVideoAdImpl) field.get(ad)).getAdListener();
        for (int type = 2; type <= 9; type++) {
            sdk.onADEvent(new ADEvent(type));
        }
        sdk.onADEvent(new ADEvent(5, new Object[]{"t1"}));
        sdk.onADEvent(new ADEvent(5, new Object[]{"t1", "t2"}));
        // Type 1 is fed last and nothing follows the expected 104, so on this path type 1 passes
        // nothing to the caller.
        sdk.onADEvent(new ADEvent(1));

        // Eleven events yield eight, so three are dropped; the last expected event, 104, carries
        // "t1".
        assertEquals(Arrays.asList(101, 102, 103, 105, 108, 106, 107, 104), listener.types());
        assertEquals("t1", listener.para(7));
    }

    @Test
    public void templateEventsReachTheCallerRawThenTranslated() {
        PreloadScheduler scheduler = mock(PreloadScheduler.class);
        ad.setPreloadScheduler(scheduler);
        ad.loadAD(info, LoadReason.DEFAULT, null, listener);
        ADListener sdk = ad.templateAd.getAdListener();
        for (int type = 100; type <= 108; type++) {
            sdk.onADEvent(new ADEvent(type));
        }
        sdk.onADEvent(new ADEvent(104, new Object[]{"t1"}));
        sdk.onADEvent(new ADEvent(107, new Object[]{5002}));

        // Traced pair by pair, each event first reaches the caller raw. Types 100 to 103 are
        // followed by 1 to 4, 105 by 6, 106 by 8 and 108 by 7. Type 104 without a parameter adds
        // nothing, nor does 107. With "t1", 104 adds 5, and with 5002, 107 adds 9; each added
        // event keeps the parameter, at indexes 17 and 19.
        assertEquals(Arrays.asList(100, 1, 101, 2, 102, 3, 103, 4, 104, 105, 6, 106, 8, 107, 108, 7, 104, 5, 107, 9),
                listener.types());
        assertEquals("t1", listener.para(17));
        assertEquals(5002, listener.para(19));
        // Across all these events, exposure and close each reach the scheduler exactly once.
        verify(scheduler).onAdExposed();
        verify(scheduler).onAdClosed();
    }

    @Test
    public void showFollowsTheLoadedPath() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ad.loadAD(info, LoadReason.DEFAULT, null, listener);
        ad.showAD(activity);
        // On the template path the show goes through templateAd, whose log has the load and then a
        // show on an Activity.
        assertEquals(Arrays.asList("load pos", "show pos on Activity"), logs("FullScreenTemplateAd"));

        loadOwnPath();
        ad.showAD(activity);
        ad.showAD(new ContextWrapper(app));
        // After the switch to the own path, the shows reach RewardVideoAdImpl. The line for the
        // ContextWrapper names the application's class, not ContextWrapper, and its two flags read
        // true true, against false true for the activity.
        assertEquals(Arrays.asList("show pos on Activity false true",
                "show pos on " + app.getClass().getSimpleName() + " true true"), logs("RewardVideoAdImpl"));
    }
}
