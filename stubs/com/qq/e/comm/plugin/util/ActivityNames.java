// Stand-in for the ad SDK's ActivityNames: the SDK's full-screen activity classes.
package com.qq.e.comm.plugin.util;

public class ActivityNames {
    public static String getPortraitActivity() {
        return "com.qq.e.ads.fullscreen.PortraitActivity";
    }

    public static String getLandscapeActivity() {
        return "com.qq.e.ads.fullscreen.LandscapeActivity";
    }

    public static String getAlternatePortraitActivity() {
        return "com.qq.e.ads.fullscreen.AlternatePortraitActivity";
    }

    public static String getAlternateLandscapeActivity() {
        return "com.qq.e.ads.fullscreen.AlternateLandscapeActivity";
    }
}
