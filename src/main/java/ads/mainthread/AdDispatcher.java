/*
 * Runs calls on banner, interstitial, native, reward and splash ad objects on the Android main
 * thread, each posted to the front of the main looper's queue through one shared static handler.
 * Every method returns at once and the ad call happens later, so its result or any exception is
 * not seen on the calling thread. If two calls are posted before the main thread reaches either,
 * the later one sits ahead of the earlier one.
 */
package ads.mainthread;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.mediation.interfaces.BaseBannerAd;
import com.qq.e.mediation.interfaces.BaseInterstitialAd;
import com.qq.e.mediation.interfaces.BaseNativeUnifiedAd;
import com.qq.e.mediation.interfaces.BaseRewardAd;
import com.qq.e.mediation.interfaces.BaseSplashAd;

// Runs ad calls on the main thread, ahead of other pending messages.
public class AdDispatcher {
    /**
     * Bound to the main looper when the class loads, so posts reach the main thread whichever
     * thread first uses this class.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void loadBannerAd(BaseBannerAd bannerAd) {
        // Front-of-queue posting jumps ahead of pending and delayed messages; the runnable holds
        // bannerAd, keeping it reachable until it runs.
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                bannerAd.loadAD();
            }
        });
    }

    public static void loadFullScreenInterstitialAd(BaseInterstitialAd interstitialAd) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadFullScreenAD();
            }
        });
    }

    public static void showFullScreenInterstitialAd(BaseInterstitialAd interstitialAd, Activity activity) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // The activity is captured as given and is not null-checked here, unlike the
                // reward and popup show paths.
                interstitialAd.showFullScreenAD(activity);
            }
        });
    }

    public static void loadNativeUnifiedAd(BaseNativeUnifiedAd nativeUnifiedAd, int adCount) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // adCount is passed through unchanged; no range check is done here.
                nativeUnifiedAd.loadData(adCount);
            }
        });
    }

    public static void loadRewardAd(BaseRewardAd rewardAd) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                rewardAd.loadAD();
            }
        });
    }

    public static void showRewardAd(BaseRewardAd rewardAd, Activity activity) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // The null check runs when the runnable executes, and a null activity falls back
                // to the no-argument show overload.
                if (activity != null) {
                    rewardAd.showAD(activity);
                } else {
                    rewardAd.showAD();
                }
            }
        });
    }

    public static void fetchSplashAd(BaseSplashAd baseSplashAd) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                baseSplashAd.fetchAdOnly();
            }
        });
    }

    public static void showSplashAd(BaseSplashAd baseSplashAd, ViewGroup containerView) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // containerView is captured as given; nothing here checks that it is non-null or
                // attached.
                baseSplashAd.showAd(containerView);
            }
        });
    }

    public static void loadInterstitialAd(BaseInterstitialAd interstitialAd) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        });
    }

    public static void showInterstitialAd(BaseInterstitialAd interstitialAd, Activity activity) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // Same fallback as the reward path: a null activity selects the no-argument show.
                if (activity != null) {
                    interstitialAd.show(activity);
                } else {
                    interstitialAd.show();
                }
            }
        });
    }

    public static void showInterstitialAsPopup(BaseInterstitialAd interstitialAd, Activity activity) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // A null activity selects the no-argument popup overload.
                if (activity != null) {
                    interstitialAd.showAsPopupWindow(activity);
                } else {
                    interstitialAd.showAsPopupWindow();
                }
            }
        });
    }
}
