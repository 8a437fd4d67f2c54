/*
 * Checks, with Mockito mocks of the mediation base ad classes, that AdDispatcher defers each ad
 * call to the main looper instead of running it at once. Most tests make their calls and assert
 * the mocks are untouched. They then idle the main looper with ShadowLooper and verify the
 * expected method ran with the same arguments. The load and show tests call from a joined
 * background thread. The ordering test shows that calls made on the test thread are queued as
 * well, each ahead of what was already waiting.
 */
package ads.mainthread;

import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.mediation.interfaces.BaseBannerAd;
import com.qq.e.mediation.interfaces.BaseInterstitialAd;
import com.qq.e.mediation.interfaces.BaseNativeUnifiedAd;
import com.qq.e.mediation.interfaces.BaseRewardAd;
import com.qq.e.mediation.interfaces.BaseSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdDispatcherTest {
    private final BaseBannerAd banner = mock(BaseBannerAd.class);
    private final BaseInterstitialAd interstitial = mock(BaseInterstitialAd.class);
    private final BaseNativeUnifiedAd nativeAd = mock(BaseNativeUnifiedAd.class);
    private final BaseRewardAd reward = mock(BaseRewardAd.class);
    private final BaseSplashAd splash = mock(BaseSplashAd.class);

    /**
     * Joining before returning ensures every call has been made, and so posted, when the test's
     * checks begin.
     */
    private static void fromBackgroundThread(Runnable calls) throws InterruptedException {
        Thread thread = new Thread(calls);
        thread.start();
        thread.join();
    }

    @Test
    public void loadCallsFromAnotherThreadRunOnTheMainLooper() throws InterruptedException {
        fromBackgroundThread(new Runnable() {
            @Override
            public void run() {
                AdDispatcher.loadBannerAd(banner);
                AdDispatcher.loadFullScreenInterstitialAd(interstitial);
                // The count 3 must reach loadData unchanged.
                AdDispatcher.loadNativeUnifiedAd(nativeAd, 3);
                AdDispatcher.loadRewardAd(reward);
                AdDispatcher.fetchSplashAd(splash);
                AdDispatcher.loadInterstitialAd(interstitial);
            }
        });
        // No call may run on the background thread itself; each waits as a message for the main
        // looper.
        verifyNoInteractions(banner, interstitial, nativeAd, reward, splash);

        // Draining the main looper runs the posted calls on the main thread.
        ShadowLooper.idleMainLooper();
        verify(banner).loadAD();
        verify(interstitial).loadFullScreenAD();
        verify(nativeAd).loadData(3);
        verify(reward).loadAD();
        verify(splash).fetchAdOnly();
        verify(interstitial).loadAd();
    }

    @Test
    public void showCallsHandOnTheActivityOrContainer() throws InterruptedException {
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The exact activity and container instances are expected to reach the ad methods, not
        // copies or wrappers.
        final FrameLayout container = new FrameLayout(activity);
        fromBackgroundThread(new Runnable() {
            @Override
            public void run() {
                AdDispatcher.showFullScreenInterstitialAd(interstitial, activity);
                AdDispatcher.showRewardAd(reward, activity);
                AdDispatcher.showSplashAd(splash, container);
                AdDispatcher.showInterstitialAd(interstitial, activity);
                // The same interstitial mock receives three different show methods, and each is
                // verified once below.
                AdDispatcher.showInterstitialAsPopup(interstitial, activity);
            }
        });
        verifyNoInteractions(interstitial, reward, splash);

        ShadowLooper.idleMainLooper();
        verify(interstitial).showFullScreenAD(activity);
        verify(reward).showAD(activity);
        verify(splash).showAd(container);
        verify(interstitial).show(activity);
        verify(interstitial).showAsPopupWindow(activity);
    }

    @Test
    public void nullActivityFallsBackToTheNoArgumentOverloads() {
        // A null activity selects the no-argument overload instead of passing the null on.
        AdDispatcher.showRewardAd(reward, null);
        AdDispatcher.showInterstitialAd(interstitial, null);
        AdDispatcher.showInterstitialAsPopup(interstitial, null);
        ShadowLooper.idleMainLooper();

        verify(reward).showAD();
        verify(interstitial).show();
        verify(interstitial).showAsPopupWindow();
    }

    @Test
    public void callsRunAheadOfQueuedMessagesNewestFirst() {
        BaseRewardAd second = mock(BaseRewardAd.class);
        Runnable queued = mock(Runnable.class);
        // A message queued before the dispatcher calls shows where those calls land in the queue.
        new Handler(Looper.getMainLooper()).post(queued);
        AdDispatcher.loadRewardAd(reward);
        AdDispatcher.loadRewardAd(second);
        ShadowLooper.idleMainLooper();

        // The expected order is second, reward, queued: each dispatcher call goes ahead of
        // everything waiting, so the later call runs first and the earlier runnable runs last.
        InOrder order = inOrder(second, reward, queued);
        order.verify(second).loadAD();
        order.verify(reward).loadAD();
        order.verify(queued).run();
    }
}
