/*
 * Drives the express ad classes and their helpers under Robolectric and prints what each one
 * returns or emits, for a reader to compare against the tests. First it posts reward-ad load and
 * show calls through AdDispatcher from a background thread and drains the main looper. Then it
 * loads and shows an InterstitialFullScreenAd on its own path and feeds event codes for that ad's
 * unique id into FullScreenEventCenter. Next it loads a RewardVideoAd and feeds events straight
 * into the listener held by its templateAd. Last it runs AuthenticStatusCallback with a numeric
 * code and a non-numeric one; every ad event lands in one printing ADListener.
 */
package com.qq.e.comm.plugin.expressreward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import ads.mainthread.AdDispatcher;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.common.LoadReason;
import com.qq.e.comm.plugin.fullscreen.FullScreenEventCenter;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.model.InterstitialFSADData;
import com.qq.e.mediation.interfaces.BaseRewardAd;
import com.vivo.sdkplugin.authentic.AuthenticStatusCallback;
import com.vivo.unionsdk.manager.AuthenticManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

/** The hosts' part: run with `mvn -B -q test -Dtest=Example`; it prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws InterruptedException {
        // Sending Robolectric's captured Log output to stdout makes the log lines the ad classes
        // write appear among the printed results.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // The activity is built but never started; it only serves as the Context and as the
        // showAD(Activity) argument.
        final Activity activity = Robolectric.buildActivity(Activity.class).get();

        System.out.println("== AdDispatcher: calls from a background thread");
        // The adapter only prints which overload ran and, for loadAD, whether it ran on the main
        // looper, so the output shows where AdDispatcher delivered each call.
        final BaseRewardAd rewardAdapter = new BaseRewardAd() {
            @Override
            public void loadAD() {
                System.out.println("loadAD, main thread: " + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void showAD(Activity activity) {
                System.out.println("showAD(" + activity.getClass().getSimpleName() + ")");
            }

            @Override
            public void showAD() {
                System.out.println("showAD()");
            }
        };
        // Joining the thread means all three calls have been posted by the time join returns, and
        // none has run yet; they run only when the main looper is idled below.
        Thread caller = new Thread(new Runnable() {
            @Override
            public void run() {
                AdDispatcher.loadRewardAd(rewardAdapter);
                AdDispatcher.showRewardAd(rewardAdapter, activity);
                // A null activity should reach the no-argument showAD(), as AdDispatcherTest
                // checks.
                AdDispatcher.showRewardAd(rewardAdapter, null);
            }
        });
        caller.start();
        caller.join();
        System.out.println("posted load, show(activity), show(null); the main looper runs them newest first:");
        // Each post goes ahead of what is already queued, so the expected output is showAD(), then
        // showAD(Activity), then loadAD reporting main thread true.
        ShadowLooper.idleMainLooper();

        ADListener printer = new ADListener() {
            @Override
            public void onADEvent(ADEvent adEvent) {
                System.out.println("caller got event " + adEvent.getType() + " " + Arrays.toString(adEvent.getParas()));
            }
        };

        System.out.println("== InterstitialFullScreenAd on its own path (uifrtpl2 = 0)");
        GDTADManager.getInstance().init(app);
        // The value 0 for "uifrtpl2" on "pos-i" selects the ad's own path;
        // InterstitialFullScreenAdTest uses 1 to select the template.
        GDTADManager.getInstance().getSM().setIntegerForPlacement("uifrtpl2", "pos-i", 0);
        InterstitialFullScreenAd interstitial = new InterstitialFullScreenAd();
        interstitial.loadAD(new BaseAdInfo("app-1", "pos-i", "req-1", "{}", "extra"), LoadReason.DEFAULT,
                new VideoOption2(), printer);
        interstitial.showAD(activity);
        // The own path starts an activity. The shadow returns the Intent it recorded, and that
        // Intent carries the ad data under "admodel".
        Intent intent = shadowOf(activity).getNextStartedActivity();
        System.out.println("started " + intent.getComponent().getClassName());
        for (String key : intent.getExtras().keySet()) {
            System.out.println("  extra " + key + " = " + intent.getExtras().get(key));
        }
        // FullScreenEventCenter routes events by this unique id, so only events posted under it
        // reach this ad's listener.
        String id = ((InterstitialFSADData) intent.getSerializableExtra("admodel")).getUniqueId();
        // Under the mapping that InterstitialFullScreenAdTest checks, these three codes reach the
        // printer as 103, then 104 with a map holding transId "trans-1", then 106.
        FullScreenEventCenter.getInstance().post(id, 10002, null);
        FullScreenEventCenter.getInstance().post(id, 10014, new FullScreenEventCenter.RewardInfo("trans-1", null));
        FullScreenEventCenter.getInstance().post(id, 10004, null);
        System.out.println("a second show of the same load:");
        // One load serves one show: the test expects this second call to log fail 4015 and start
        // no activity.
        interstitial.showAD(activity);

        System.out.println("== RewardVideoAd on its template path");
        RewardVideoAd rewardVideo = new RewardVideoAd();
        rewardVideo.setPreloadScheduler(new PreloadScheduler() {
            @Override
            public void onAdExposed() {
                System.out.println("scheduler: exposed");
            }

            @Override
            public void onAdClosed() {
                System.out.println("scheduler: closed");
            }
        });
        // No "rvrtpl2" setting is made for "pos-r", so the placement default decides the path; the
        // lines below read templateAd, which BaseExpressAd loads only on the template path.
        rewardVideo.loadAD(new BaseAdInfo("app-1", "pos-r", "req-2", "{}", "extra"), LoadReason.DEFAULT, null, printer);
        rewardVideo.showAD(activity);
        ADListener templateSide = rewardVideo.templateAd.getAdListener();
        // Under RewardVideoAdTest, each event reaches the printer raw and then translated: 103
        // then 4, 104 then 5 carrying "trans-2", and 106 then 8.
        templateSide.onADEvent(new ADEvent(103));
        templateSide.onADEvent(new ADEvent(104, new Object[]{"trans-2"}));
        templateSide.onADEvent(new ADEvent(106));

        System.out.println("== AuthenticStatusCallback (command 50202)");
        // Under AuthenticStatusCallbackTest, "0" reaches AuthenticManager as the number 0 and the
        // non-numeric "x" as 104.
        for (String code : new String[]{"0", "x"}) {
            new AuthenticStatusCallback().exec(app, Collections.singletonMap("authenticResultCode", code), true);
            System.out.println("authenticResultCode " + code + " -> " + AuthenticManager.getInstance().getAuthenticResult());
        }
    }
}
