// Stand-in for the ad SDK's PluginLog.
package com.qq.e.comm.plugin.util;

import android.util.Log;

public class PluginLog {
    public static void debug(String msg, Object... args) {
        Log.d("PluginLog", args.length == 0 ? msg : String.format(msg, args));
    }
}
