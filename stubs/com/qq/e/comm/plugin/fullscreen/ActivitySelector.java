// Stand-in for the ad SDK's ActivitySelector: the host chooses the alternate activities.
package com.qq.e.comm.plugin.fullscreen;

public class ActivitySelector {
    private static volatile boolean useAlternate;

    public static boolean useAlternateActivity() {
        return useAlternate;
    }

    public static void setUseAlternateActivity(boolean value) {
        useAlternate = value;
    }
}
