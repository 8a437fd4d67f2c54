// Stand-in for the ad SDK's GDTLogger.
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    public static void e(String msg) {
        Log.e("GDTLogger", msg);
    }
}
